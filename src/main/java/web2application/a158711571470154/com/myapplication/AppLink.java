/*
 * Gson model of one entry in the app data's menu_links array, bound to the server's snake_case
 * keys and read only through getters. Order, active state and placement arrive as Strings. Any
 * sort or test on them has to convert first, because text order puts "10" before "2".
 */
package web2application.a158711571470154.com.myapplication;

import com.google.gson.annotations.SerializedName;

public class AppLink {


    @SerializedName("link_id")
    private String linkId;

    /**
     * Repeats the owning app's id under the same app_id key that AppData and AppSetting use.
     */
    @SerializedName("app_id")
    private String appId;

    @SerializedName("link_text")
    private String linkText;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("link_icon")
    private String linkIcon;

    @SerializedName("link_order")
    private String linkOrder;

    @SerializedName("link_active")
    private String linkActive;

    @SerializedName("link_menu_place")
    private String linkMenuPlace;

    @SerializedName("link_color")
    private String linkColor;

    @SerializedName("master_link")
    private String masterLink;

    public String getLinkId() {
        return linkId;
    }

    public String getAppId() {
        return appId;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    public String getLinkOrder() {
        return linkOrder;
    }

    public String getLinkActive() {
        return linkActive;
    }

    public String getLinkMenuPlace() {
        return linkMenuPlace;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public String getMasterLink() {
        return masterLink;
    }
}
