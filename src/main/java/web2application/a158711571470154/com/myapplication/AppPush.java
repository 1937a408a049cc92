/*
 * Gson model of one entry in the app data's push array, which FirstActivity copies into
 * Constants.APP_PUSH; every field is a String.
 */
package web2application.a158711571470154.com.myapplication;

import com.google.gson.annotations.SerializedName;

public class AppPush {


    /**
     * Bound to "appid" with no underscore, unlike the "app_id" key in AppData, AppLink and
     * AppSetting.
     */
    @SerializedName("appid")
    private String appId;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String image;

    @SerializedName("big_image")
    private String bigImage;


    @SerializedName("sound")
    private String sound;

    @SerializedName("push_number")
    private String pushNumber;


    /**
     * This is a String, so the date pattern set on FirstActivity's GsonBuilder is not applied to
     * it.
     */
    @SerializedName("send_date")
    private String sendDate;

    public String getAppId() {
        return appId;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getPushNumber() {
        return pushNumber;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSound() {
        return sound;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
