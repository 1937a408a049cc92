/*
 * Gson model of the app-configuration object the server returns. FirstActivity fills it and also
 * serializes it back to JSON for its offline cache, so each @SerializedName value is both the
 * server key and the cache key. Every scalar is held as a String. menu_links and push map to lists
 * of AppLink and AppPush, and settings maps to one AppSetting. Keys missing from the JSON leave
 * their fields null, and the getters return the held references as they are.
 */
package web2application.a158711571470154.com.myapplication;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppData {


    @SerializedName("app_paied")
    private String appPaied;
    /**
     * FirstActivity uses a cached copy only when this equals Constants.APP_ID, e.g. "9211".
     */
    @SerializedName("app_id")
    private String appId;

    @SerializedName("user_id")
    private String userId;


    @SerializedName("app_name")
    private String appName;

    @SerializedName("base_url")
    private String baseUrl;

    @SerializedName("android_pack_name")
    private String androidPackName;

    @SerializedName("app_icon")
    private String appIcon;

    /**
     * Holds a file name, not a full URL. FirstActivity stores it only when it is non-empty, and
     * appends it to Strings.BASE_SPLASH_URL to download the splash.
     */
    @SerializedName("app_splash")
    private String appSplash;

    @SerializedName("android_version")
    private String androidVersion;

    @SerializedName("ios_bundle_id")
    private String iosBundleId;


    @SerializedName("ios_version")
    private String iosVersion;


    @SerializedName("app_email")
    private String appEmail;


    /**
     * Kept as a String like the other flags. Gson's string adapter turns a JSON true or 1 into the
     * text "true" or "1", so any check on it must compare text.
     */
    @SerializedName("app_header_enable")
    private String appHeaderEnable;


    @SerializedName("app_header_text")
    private String appHeaderText;


    @SerializedName("app_header_image")
    private String appHeaderImage;


    @SerializedName("app_header_style")
    private String appHeaderStyle;


    @SerializedName("app_header_html")
    private String appHeaderHtml;

    @SerializedName("app_menu_background")
    private String appMenuBackground;


    @SerializedName("app_menu_link_color")
    private String appMenuLinkColor;


    @SerializedName("belong_aff")
    private String belongAff;


    @SerializedName("menu_links")
    private List<AppLink> menuLinks;


    /**
     * Null when the key is absent, and FirstActivity then sets Constants.SHOW_SIGNUP to "false".
     */
    @SerializedName("settings")
    private AppSetting settings;


    @SerializedName("push")
    private List<AppPush> push;

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAndroidPackName() {
        return androidPackName;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppEmail() {
        return appEmail;
    }

    public String getAppHeaderEnable() {
        return appHeaderEnable;
    }

    public String getAppHeaderHtml() {
        return appHeaderHtml;
    }

    public String getAppHeaderImage() {
        return appHeaderImage;
    }

    public String getAppHeaderStyle() {
        return appHeaderStyle;
    }

    public String getAppHeaderText() {
        return appHeaderText;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppMenuBackground() {
        return appMenuBackground;
    }

    public String getAppMenuLinkColor() {
        return appMenuLinkColor;
    }

    public String getAppPaied() {
        return appPaied;
    }

    public String getAppSplash() {
        return appSplash;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBelongAff() {
        return belongAff;
    }

    public String getIosBundleId() {
        return iosBundleId;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public List<AppLink> getMenuLinks() {
        return menuLinks;
    }

    public AppSetting getSettings() {
        return settings;
    }

    public List<AppPush> getPush() {
        return push;
    }
}
