/*
 * Tests the app's flows under Robolectric against an AppServer started fresh for each test:
 * launching and caching of app data, the offline and no-connection paths, splash downloads, the
 * main screen and its menu, and push notifications. Helpers drive the launcher activity or open
 * MainActivity from an intent, then read back the started intent, the WebView's last URL or the
 * latest dialog. The app keeps state in Constants and SharedPref, so several tests change that
 * state between steps, and each step relies on the steps before it.
 */
package web2application.a158711571470154.com.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Expected top-left ARGB pixels of the served icon, the icon shown when no icon link is given,
     * and the served splash image.
     */
    private static final int SERVED_ICON = 0xffef6c00;
    private static final int FALLBACK_ICON = 0xff009688;
    private static final int SERVED_SPLASH = 0xff1565c0;

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server; serve replaces it with one that serves other data.
        server = new AppServer(new File("stubs/appserver/data"));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Runs pending main-looper work and checks the condition up to 100 times with 50 ms sleeps,
     * about five seconds. It returns false on timeout so callers can assert on the result. The
     * sleeps give background threads, such as AppRequest's, time to finish.
     */
    private boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    // the launcher as Android starts it; returns the activity it then starts, or null
    private Intent launch() throws InterruptedException {
        Robolectric.buildActivity(FirstActivity.class).setup();
        // Only peeks, so the started intent is still there to be taken on the next line. The
        // result is null if FirstActivity started nothing within the wait.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String page(MainActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private String dialogMessage() {
        // The latest dialog must be a ProgressDialog, or the cast fails.
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void launchCachesAppDataAndOpensMainActivity() throws Exception {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Demo App", Constants.APP_DATA.getAppName());
        assertEquals(3, Constants.APP_LINKS.size());
        assertEquals("false", Constants.APP_SETTINGS.getAllowLandscape());
        // The raw response is cached under Strings.APP_DATA, so the app_id is checked in the
        // stored JSON text.
        assertTrue(SharedPref.shared().getStringForKey(app, Strings.APP_DATA).contains("\"app_id\":\"9211\""));
    }

    // serves apps/9211.json with this body, or nothing when it is null
    private void serve(String appData) throws Exception {
        // A new temporary folder each time; with null it has no apps folder, so every app data
        // request gets a 404.
        File data = Files.createTempDirectory("data").toFile();
        if (appData != null) {
            new File(data, "apps").mkdir();
            Files.write(new File(data, "apps/9211.json").toPath(), appData.getBytes());
        }
        // Stops the old server first; the new one points the proxy port property at itself, so
        // later requests reach it.
        server.stop();
        server = new AppServer(data);
    }

    @Test
    public void offlineStartOpensOnlyThisAppsCache() throws Exception {
        serve(null);

        // With no server data and no cache, the launcher starts nothing and shows the connection
        // error.
        assertNull(launch());
        assertEquals("There is problem connecting to the server... Please try again later!", dialogMessage());

        // A cached entry for another app_id is not used, which gives the loading error instead.
        SharedPref.shared().saveStringWithKey(app, "{\"app_id\":\"1234\"}", Strings.APP_DATA);
        assertNull(launch());
        assertEquals("There is problem loading your data.. Please try again later!", dialogMessage());

        SharedPref.shared().saveStringWithKey(app, "{\"app_id\":\"9211\",\"base_url\":\"http://cached.example/\"}", Strings.APP_DATA);
        // A cache carrying this app's id lets the app open without the server, at the cached base
        // URL.
        assertEquals("http://cached.example/", page(open(launch())));

        serve("[]");
        // The array body counts as a failed fetch, and the matching cache saved above still opens
        // the app.
        assertNotNull("a body that is no app data counts as a failure", launch());
    }

    @Test
    public void noConnectionShowsModal() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetCheck report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(idleUntil(() -> first.findViewById(R.id.modal).getVisibility() == View.VISIBLE));
        // Nothing is started while the modal is shown.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private String splashData() {
        return SharedPref.shared().getStringForKey(app, Strings.DEFAULTS_SPLASH_IMAGE_DATA);
    }

    @Test
    public void splashIsDownloadedWhenNewOrChangedAndShownOnNextLaunch() throws Exception {
        launch();
        // The splash is fetched in the background after the first launch, so the test waits until
        // its data is saved.
        assertTrue(idleUntil(() -> splashData() != null));
        FirstActivity next = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The next FirstActivity shows the saved splash as its background; the width of 120 and
        // the corner pixel match the served file.
        Bitmap splash = ((BitmapDrawable) next.findViewById(R.id.splash).getBackground()).getBitmap();
        assertEquals(120, splash.getWidth());
        assertEquals(SERVED_SPLASH, splash.getPixel(0, 0));

        // Clearing the saved image while the recorded splash name is unchanged checks that no
        // second download happens.
        SharedPref.shared().saveStringWithKey(app, null, Strings.DEFAULTS_SPLASH_IMAGE_DATA);
        assertTrue(idleUntil(() -> shadowOf(app).getNextStartedActivity() != null));
        // Gives any download time to finish before the check below.
        Thread.sleep(500);
        assertNull("an unchanged splash is not downloaded again", splashData());

        // Recording a different earlier splash name makes the served splash count as changed, so
        // it is downloaded again.
        SharedPref.shared().saveStringWithKey(app, "old-splash.png", Strings.DEFAULTS_DID_LOAD_SPLASH_BEFORE);
        launch();
        assertTrue(idleUntil(() -> splashData() != null));

        // App data without a splash entry still lets the launcher start the app.
        serve("[{\"app_id\":\"9211\"}]");
        assertNotNull("data without a splash opens the app", launch());
    }

    @Test
    public void mainScreenShowsPageMenuAndKeepsOrientation() throws Exception {
        MainActivity main = open(launch());
        assertEquals("http://webapp.example/", page(main));
        ViewGroup menu = main.findViewById(R.id.menu);
        assertEquals(3, menu.getChildCount());
        assertEquals("News", ((MenuItem) menu.getChildAt(1)).layout.menuline.getText().toString());
        // The served settings disallow landscape, so the natural orientation is locked, which is
        // portrait here.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

        // With both extras present, the menu URL wins over the deep link.
        Intent both = new Intent().putExtra("urlfrommenu", "http://webapp.example/a").putExtra("deepLink", "http://webapp.example/b");
        assertEquals("http://webapp.example/a", page(open(both)));
        assertEquals("http://webapp.example/b", page(open(new Intent().putExtra("deepLink", "http://webapp.example/b"))));

        // Setting allow_landscape to "true" directly in Constants leaves the orientation
        // unspecified.
        Constants.APP_SETTINGS = new Gson().fromJson("{\"allow_landscape\":\"true\"}", AppSetting.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, open(new Intent()).getRequestedOrientation());
    }

    @Test
    public void menuTapOpensItsLink() throws Exception {
        MainActivity main = open(launch());
        ViewGroup menu = main.findViewById(R.id.menu);
        ((MenuItem) menu.getChildAt(2)).layout.menuline.performClick();
        // Tapping the third entry starts a new MainActivity that carries that entry's link.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://webapp.example/contact", page(open(next)));
    }

    /**
     * Delivers a message through FBMessagingService and waits for a posted notification with this
     * title. Titles must differ between calls in one test, since earlier notifications stay
     * posted.
     */
    private Notification push(String title, String link, String icon) throws Exception {
        Intent message = new Intent().putExtra("title", title).putExtra("body", "Half price today")
                .putExtra("link", link).putExtra("icon", icon);
        Robolectric.buildService(FBMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda hand the found notification out.
        Notification[] posted = new Notification[1];
        assertTrue(idleUntil(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) posted[0] = notification;
            }
            return posted[0] != null;
        }));
        return posted[0];
    }

    private int largeIconColour(Notification notification) {
        // The large icon's top-left pixel, compared with the colour constants.
        return ((BitmapDrawable) notification.getLargeIcon().loadDrawable(app)).getBitmap().getPixel(0, 0);
    }

    @Test
    public void pushPostsNotificationsThatOpenTheirLinks() throws Exception {
        Notification sale = push("Sale", "http://webapp.example/sale", "https://appserver.example/w2a/images/icons/icon-9211.png");
        assertEquals("Half price today", sale.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SERVED_ICON, largeIconColour(sale));

        Notification news = push("News", "http://webapp.example/news", null);
        assertEquals("without an icon link the bundled icon shows", FALLBACK_ICON, largeIconColour(news));

        // Each notification's content intent opens MainActivity at its own link, even after a
        // later notification has been posted.
        sale.contentIntent.send();
        assertEquals("http://webapp.example/sale", page(open(shadowOf(app).getNextStartedActivity())));
        news.contentIntent.send();
        assertEquals("http://webapp.example/news", page(open(shadowOf(app).getNextStartedActivity())));
    }
}
