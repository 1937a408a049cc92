/*
 * Reports through a listener whether the device has a connected active network, doing the
 * ConnectivityManager lookup on a new thread for each call.
 */
package web2application.a158711571470154.com.myapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {

    private Context context;

    public interface InternetCheckListener {
        void onComplete(boolean connected);
    }

    public InternetCheck(Context context) {
        // Keeps the application context rather than the caller's, so a pending check does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    // asks the ConnectivityManager off the main thread; the listener is called on that thread
    public void isInternetConnectionAvailable(final InternetCheckListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network, a null NetworkInfo, counts as not connected.
                listener.onComplete(info != null && info.isConnected());
            }
        }).start();
    }
}
