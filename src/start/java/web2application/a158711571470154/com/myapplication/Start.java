/*
 * Runs the app end to end under Robolectric as a command-line program. main turns its arguments
 * into system properties, runs the run test through JUnit and exits with 0 or 1. run starts the
 * launcher activity against an AppServer built from the data folder, optionally taps a menu entry
 * by its text and optionally delivers a push message. Every screen reached along the way is
 * printed through openAll and print. The properties must be set before JUnit starts, because run
 * reads them.
 */
package web2application.a158711571470154.com.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import appserver.AppServer;

/**
 * The start: runs the app as Android would, under Robolectric, against the app server stand-in.
 * Arguments: [data folder] [--tap MENU_TEXT] [--push TITLE BODY LINK ICON_URL]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Default data folder; any argument that is not an option replaces it, and with several
        // such arguments the last one wins.
        System.setProperty("start.data", "stubs/appserver/data");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--tap")) {
                System.setProperty("start.tap", args[++i]);
            } else if (args[i].equals("--push")) {
                // The four push values are joined with newlines and split apart again in run into
                // parts[0] to parts[3], so no value may itself contain a newline.
                System.setProperty("start.push", String.join("\n", args[++i], args[++i], args[++i], args[++i]));
            } else {
                System.setProperty("start.data", args[i]);
            }
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Each failure's stack trace has been printed by this point; any failure gives exit status
        // 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        AppServer server = new AppServer(new File(System.getProperty("start.data")));
        // Starts from the launch intent that the package manager reports, as the home screen
        // would, and follows each activity it starts.
        Activity screen = openAll(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        String tap = System.getProperty("start.tap");
        if (tap != null) {
            ViewGroup menu = screen.findViewById(R.id.menu);
            for (int i = 0; i < menu.getChildCount(); i++) {
                MenuItem item = (MenuItem) menu.getChildAt(i);
                // The menu text must match exactly. Every matching entry is clicked, and when none
                // matches, the following openAll gets null and prints nothing.
                if (item.layout.menuline.getText().toString().equals(tap)) {
                    System.out.println("> tap menu entry " + tap);
                    item.layout.menuline.performClick();
                }
            }
            openAll(shadowOf(app).getNextStartedActivity());
        }

        String push = System.getProperty("start.push");
        if (push != null) {
            String[] parts = push.split("\n");
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                    .putExtra("title", parts[0]).putExtra("body", parts[1])
                    .putExtra("link", parts[2]).putExtra("icon", parts[3]);
            System.out.println("> push delivered to FBMessagingService");
            Robolectric.buildService(FBMessagingService.class, message).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // The message is handled on a worker thread, so this polls up to 100 times at 50 ms,
            // about five seconds, until a notification is posted; if none appears, posted.get(0)
            // fails the run.
            for (int i = 0; i < 100 && posted.isEmpty(); i++) {
                Thread.sleep(50);
                posted = shadowOf(manager).getAllNotifications();
            }
            Notification notification = posted.get(0);
            // Prints the large icon's top-left pixel as hex ARGB so that the icon in use can be
            // told apart.
            System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getString(Notification.EXTRA_TEXT)
                    + " / large icon colour " + Integer.toHexString(((BitmapDrawable) notification.getLargeIcon()
                    .loadDrawable(app)).getBitmap().getPixel(0, 0)));
            System.out.println("> open notification");
            // Sending the content intent starts the activity it names, which openAll then follows.
            notification.contentIntent.send();
            openAll(shadowOf(app).getNextStartedActivity());
        }
        server.stop();
    }

    // starts the activity, lets its threads run, prints it, and follows each activity that it starts in turn
    private Activity openAll(Intent intent) throws Exception {
        Activity activity = null;
        // Each pass builds the activity named by the intent through create, start and resume, then
        // waits for the next activity it starts. The last activity reached is returned, or null
        // when the first intent is null.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            // Up to 40 rounds of 50 ms, about two seconds, let background threads finish and run
            // the work they posted to the main thread. The loop stops early once an activity start
            // is seen.
            for (int i = 0; i < 40 && intent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
            }
            print(activity);
        }
        return activity;
    }

    private void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        // Only the most recent dialog is checked, and its message is printed only while it is a
        // showing ProgressDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof ProgressDialog && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf((ProgressDialog) dialog).getMessage());
        }
        View modal = activity.findViewById(R.id.modal);
        if (modal != null && modal.getVisibility() == View.VISIBLE) {
            System.out.println("  modal: shown (no connection)");
        }
        WebView webView = activity.findViewById(R.id.webview);
        // Screens without a WebView print only their name and any dialog or modal.
        if (webView != null) {
            System.out.println("  page: " + shadowOf(webView).getLastLoadedUrl());
            ViewGroup menu = activity.findViewById(R.id.menu);
            for (int i = 0; i < menu.getChildCount(); i++) {
                MenuItem item = (MenuItem) menu.getChildAt(i);
                System.out.println("  menu: " + item.layout.menuline.getText() + " -> " + item.url);
            }
        }
    }
}
