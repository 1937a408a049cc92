/*
 * Fetches a URL's body as UTF-8 text on a new background thread and reports the result to a
 * RequestCallback on the main looper through the shared mainHandler. getRequest does the network
 * work and sends each error path, a non-200 status or a thrown exception, through fail, so callers
 * learn of errors only through onFailure.
 */
package web2application.a158711571470154.com.myapplication;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppRequest {

    public interface RequestCallback {
        void onSuccess(String response);

        void onFailure(String error);
    }

    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whichever
     * thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // fetches the url on a worker thread and calls back on the main thread
    public void getRequest(final String path, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(path).openConnection();
                    int responseCode = con.getResponseCode();
                    // Any status other than 200, even another 2xx code, becomes a failure text
                    // such as "HTTP 404", and the body is left unread.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        fail(callback, "HTTP " + responseCode);
                        return;
                    }
                    InputStream in = con.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of stream, keeping only
                    // the n bytes actually read each time.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    // Final so that the posted Runnable can capture it.
                    final String response = out.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, e.toString());
                }
            }
        }).start();
    }

    private void fail(final RequestCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
