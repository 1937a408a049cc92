/*
 * Splash screen that runs the startup sequence on every resume. It shows the stored or bundled
 * splash, checks connectivity and fetches the app data JSON, then publishes that data through
 * Constants and hands over to MainActivity. A successful fetch is re-serialized and saved in
 * SharedPref. When the fetch or its parsing fails, that saved copy is used instead, provided its
 * app id matches Constants.APP_ID. The splash image is refreshed on a worker thread whenever the
 * server names a different file, and is stored as base64 so later launches can show it before any
 * network call.
 */
package web2application.a158711571470154.com.myapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity {

    private FrameLayout modal;

    /**
     * One Gson instance both parses the server reply and writes the cached copy, so both sides use
     * the same field names.
     */
    private GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("M/d/yy hh:mm a");
    private Gson gson = gsonBuilder.create();
    String appID = Constants.APP_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

    }

    @Override
    protected void onResume(){
        // setContentView runs again here and replaces the tree built in onCreate, so each resume
        // starts from fresh views before the splash and network check repeat.
        super.onResume();
        setContentView(R.layout.activity_first);
        initSplash();
        checkInternet();

    }

    private void initSplash(){
        Log.d("DEBUG","initSplash");

        FrameLayout fm = findViewById(R.id.splash);


        // Prefers the base64 image that DownloadImageFromPath saved on an earlier run; with none
        // saved, the bundled splash drawable is shown.
        if(SharedPref.shared().getStringForKey(FirstActivity.this,Strings.DEFAULTS_SPLASH_IMAGE_DATA)!=null){
            Bitmap bmp = Utils.decodeBase64(SharedPref.shared().getStringForKey(FirstActivity.this,Strings.DEFAULTS_SPLASH_IMAGE_DATA));
            fm.setBackground(new BitmapDrawable(getResources(),bmp));
        } else {
            fm.setBackground(getResources().getDrawable(R.drawable.splash));
        }
    }


    private void checkInternet(){
        Log.d("DEBUG","checkInternet");
        final ProgressDialog progressBar = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss the spinner while the check is pending.
        progressBar.setCancelable(false);
        progressBar.setMessage("Checking network connection...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        new InternetCheck(this).isInternetConnectionAvailable(new InternetCheck.InternetCheckListener() {
            @Override
            public void onComplete(boolean connected) {
                // Dismissing the dialog and changing views must happen on the UI thread, whichever
                // thread InternetCheck calls back on.
                FirstActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.dismiss();
                        // Without a connection nothing is requested and the modal is shown; the
                        // next onResume repeats the whole check.
                        if (connected) requestAppData();
                        else {
                            // no Internet connection: show the modal
                            modal = findViewById(R.id.modal);
                            modal.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
    }

    private void requestAppData(){
        Log.d("DEBUG","requestAppData");
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Loading...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();

         AppRequest request = new AppRequest();
        // The query carries the id taken from Constants, e.g. appid=9211.
        request.getRequest("https://appserver.example/w2a/json/getappdata.php?appid=" + appID, new AppRequest.RequestCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("RESPONSE",response);
                try {
                    // The reply must be a JSON array, and only its first object is read. A
                    // non-array body or an empty array throws JSONException, which falls through
                    // to onFailure below.
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    AppData appData = gson.fromJson(jsonObject.toString(), AppData.class);
                    // Saves Gson's re-serialization of the parsed object, not the raw reply, under
                    // a key such as APP_DATA_9211.
                    SharedPref.shared().saveStringWithKey(FirstActivity.this.getApplicationContext(), gson.toJson(appData),Strings.APP_DATA);

                    // The name is stored before checkSplashImage runs, because that method reads
                    // it back from SharedPref.
                    if(appData.getAppSplash() != null && !appData.getAppSplash().isEmpty()) {
                        SharedPref.shared().saveStringWithKey(FirstActivity.this.getApplicationContext(), appData.getAppSplash(), Strings.DEFAULTS_SPLASH_IMAGE);
                        checkSplashImage();
                    }

                    Constants.APP_DATA = appData;
                    Constants.APP_LINKS = appData.getMenuLinks();
                    Constants.APP_SETTINGS = appData.getSettings();
                    Constants.APP_PUSH = appData.getPush();
                    // Yields "false" when settings is missing; otherwise it yields the signup_form
                    // text as sent, which may itself be null.
                    Constants.SHOW_SIGNUP = appData.getSettings() == null ? "false" : appData.getSettings().getSignupForm();
                    Constants.NOT_FIRST_RUN = SharedPref.shared().getBoolForKey(FirstActivity.this.getApplicationContext(), Strings.NOT_FIRST_RUN);

                    progressBar.dismiss();
                    Intent intent = new Intent(FirstActivity.this.getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    // finish() drops the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();

                } catch (JSONException e) {
                    Log.d("JSONException",e.getLocalizedMessage());
                    e.printStackTrace();
                    // JSON errors reuse the network-failure path, so a malformed reply still falls
                    // back to the cache.
                    onFailure(e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.d("ERROR",error);
                // try to load from local.
                if(SharedPref.shared().getStringForKey(FirstActivity.this.getApplicationContext(), Strings.APP_DATA)!=null){
                    String cached = SharedPref.shared().getStringForKey(FirstActivity.this.getApplicationContext(), Strings.APP_DATA);
                    AppData appData = gson.fromJson(cached, AppData.class);
                    // Rejects a copy that belongs to another app id: a copy cached as "9211" is
                    // used only while Constants.APP_ID is "9211".
                    if(appData.getAppId().equals(Constants.APP_ID)){

                        // Uses the splash name stored on an earlier success, so a download that
                        // failed then is tried again.
                        checkSplashImage();

                        Constants.APP_DATA = appData;
                        Constants.APP_LINKS = appData.getMenuLinks();
                        Constants.APP_SETTINGS = appData.getSettings();
                        Constants.APP_PUSH = appData.getPush();
                        Constants.SHOW_SIGNUP = appData.getSettings() == null ? "false" : appData.getSettings().getSignupForm();
                        Constants.NOT_FIRST_RUN = SharedPref.shared().getBoolForKey(FirstActivity.this.getApplicationContext(), Strings.NOT_FIRST_RUN);

                        progressBar.dismiss();
                        Intent intent = new Intent(FirstActivity.this.getApplicationContext(),MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // The dialog, still showing, switches to this message.
                        progressBar.setMessage("There is problem loading your data.. Please try again later!");
                    }

                } else {
                    progressBar.setMessage("There is problem connecting to the server... Please try again later!");
                }


            }
        });
    }



    /**
     * Downloads when no splash has been recorded as loaded, or when the recorded name differs from
     * the current one. For example, recorded "a.png" with current "b.png" triggers a download,
     * while equal names skip it.
     */
    public void checkSplashImage() {

        Log.d("DEBUG","checkSplashImage");
        String fileName = SharedPref.shared().getStringForKey(FirstActivity.this,Strings.DEFAULTS_SPLASH_IMAGE);
        // download the splash if it was never loaded or has changed
        if(SharedPref.shared().getStringForKey(FirstActivity.this,Strings.DEFAULTS_DID_LOAD_SPLASH_BEFORE)==null){
            downloadImageBg(Strings.BASE_SPLASH_URL + fileName);
        } else if (!fileName.equals(SharedPref.shared().getStringForKey(FirstActivity.this,Strings.DEFAULTS_DID_LOAD_SPLASH_BEFORE))) {
            downloadImageBg(Strings.BASE_SPLASH_URL + fileName);
        }
    }

    /**
     * Runs the download on a new thread because Android forbids network I/O on the main thread;
     * exceptions are printed and dropped.
     */
    public void downloadImageBg(final String src){
        Log.d("DEBUG","downloadImageBg");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    DownloadImageFromPath(src);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * Called on the worker thread. Only an HTTP 200 reply changes stored data, so any other code
     * leaves the recorded name unchanged and the next check retries.
     */
    public void DownloadImageFromPath(String path){
        Log.d("DEBUG","DownloadImageFromPath");
        final FrameLayout fm = findViewById(R.id.splash);
        InputStream in ;
        Bitmap bmp =null;
        int responseCode;
        try{
            URL url = new URL(path);
            HttpURLConnection con =(HttpURLConnection)url.openConnection();
            con.setDoInput (true);
            con.connect();
            responseCode = con.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK){
                in = con.getInputStream ();
                bmp = BitmapFactory. decodeStream(in);
                in.close ();
                // convert to base64 to store in shared prefs.
                final String imageString = Utils.encodeTobase64(bmp);
                // mark the splash as loaded only once it is downloaded, so a failed download is tried again
                SharedPref.shared().saveStringWithKey(getApplicationContext(),path.substring(Strings.BASE_SPLASH_URL.length()),Strings.DEFAULTS_DID_LOAD_SPLASH_BEFORE);
                SharedPref.shared().saveStringWithKey(getApplicationContext(),imageString,Strings.DEFAULTS_SPLASH_IMAGE_DATA);
                final Drawable drawable = new BitmapDrawable(getResources(), bmp);
                // setBackground must run on the UI thread, so the drawable is posted there.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fm.setBackground(drawable);
                    }
                });

            }
            con.disconnect();
        } catch (Exception ex){
            Log.e("Exception",ex.toString());
        }
    }
}
