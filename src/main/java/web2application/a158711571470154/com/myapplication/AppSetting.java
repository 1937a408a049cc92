/*
 * Gson model of the app data's settings object: feature switches and the labels of a member form,
 * with every value held as a String under its snake_case key. FirstActivity copies the whole
 * object into Constants.APP_SETTINGS and the signup_form value into Constants.SHOW_SIGNUP.
 */
package web2application.a158711571470154.com.myapplication;

import com.google.gson.annotations.SerializedName;

public class AppSetting {

    @SerializedName("id")
    private String id;


    @SerializedName("app_id")
    private String appId;



    /**
     * Copied as sent into Constants.SHOW_SIGNUP, or null there if the key is absent. When the
     * whole settings object is missing, FirstActivity uses "false" instead, so readers of that
     * constant see this text, null, or "false".
     */
    @SerializedName("signup_form")
    private String signupForm;



    /**
     * A String flag, so a JSON true arrives as the text "true" rather than a boolean.
     */
    @SerializedName("allow_landscape")
    private String allowLandscape;



    @SerializedName("push_history_tab")
    private String pushHistoryTab;


    @SerializedName("push_history_title")
    private String pushHistoryTitle;


    @SerializedName("form_label_title")
    private String formLabelTitle;

    @SerializedName("form_label_desc")
    private String formLabelDesc;


    @SerializedName("form_label_name")
    private String formLabelName;

    @SerializedName("form_label_email")
    private String formLabelEmail;

    @SerializedName("form_label_phone")
    private String formLabelPhone;


    @SerializedName("form_label_birth")
    private String formLabelBirth;

    @SerializedName("form_label_submit")
    private String formLabelSubmit;

    @SerializedName("show_edit_member_in")
    private String showEditMemberIn;


    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getSignupForm() {
        return signupForm;
    }

    public String getAllowLandscape() {
        return allowLandscape;
    }

    public String getPushHistoryTab() {
        return pushHistoryTab;
    }

    public String getPushHistoryTitle() {
        return pushHistoryTitle;
    }

    public String getFormLabelTitle() {
        return formLabelTitle;
    }

    public String getFormLabelDesc() {
        return formLabelDesc;
    }

    public String getFormLabelName() {
        return formLabelName;
    }

    public String getFormLabelEmail() {
        return formLabelEmail;
    }

    public String getFormLabelPhone() {
        return formLabelPhone;
    }

    public String getFormLabelBirth() {
        return formLabelBirth;
    }

    public String getFormLabelSubmit() {
        return formLabelSubmit;
    }

    public String getShowEditMemberIn() {
        return showEditMemberIn;
    }
}
