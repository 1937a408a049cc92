/*
 * Builds the main screen from the settings held in Constants. It locks the orientation unless
 * landscape is allowed, adds one MenuItem per app link to the menu, then loads a URL into the
 * WebView. The URL comes from the "urlfrommenu" extra first, then "deepLink", then the app data's
 * base URL; if none is found, nothing is loaded.
 */
package web2application.a158711571470154.com.myapplication;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Missing settings count as landscape not allowed; only the exact string "true" lifts the
        // lock and leaves the orientation unspecified.
        if (Constants.APP_SETTINGS == null || !"true".equals(Constants.APP_SETTINGS.getAllowLandscape())) {
            // landscape not allowed: keep the device's natural orientation
            setRequestedOrientation(new ConfigHelper().isDefaultLandscape(this)
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LinearLayout menu = findViewById(R.id.menu);
        if (Constants.APP_LINKS != null) {
            for (AppLink link : Constants.APP_LINKS) {
                MenuItem item = new MenuItem(this, null);
                item.setmenuline(link.getLinkText());
                item.setUrl(link.getLinkUrl());
                menu.addView(item);
            }
        }

        String url = getIntent().getStringExtra("urlfrommenu");
        if (url == null) url = getIntent().getStringExtra("deepLink");
        if (url == null && Constants.APP_DATA != null) url = Constants.APP_DATA.getBaseUrl();

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // keep the pages that the web app opens inside the app
        webView.setWebViewClient(new WebViewClient());
        if (url != null) webView.loadUrl(url);
    }
}
