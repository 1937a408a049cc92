/*
 * Process-wide mutable statics that FirstActivity fills from server or cached data before starting
 * MainActivity; APP_ID identifies the app.
 */
package web2application.a158711571470154.com.myapplication;

import java.util.List;

public class Constants {

    public static String APP_ID = "9211";

    public static AppData APP_DATA;
    public static List<AppLink> APP_LINKS;
    public static AppSetting APP_SETTINGS;

    public static Boolean NOT_FIRST_RUN;
    public static List<AppPush> APP_PUSH;


    public static String SHOW_SIGNUP;
}
