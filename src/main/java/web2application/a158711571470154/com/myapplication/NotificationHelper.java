/*
 * Turns a Firebase message's data payload into a posted notification. The icon is downloaded, the
 * title and body keys fill the text, and a tap opens MainActivity with the payload's link as the
 * "deepLink" extra. The icon fetch is a blocking network call, so createNotification has to run
 * off the main thread. On Android O and later, the channel is registered before each notify.
 */
package web2application.a158711571470154.com.myapplication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class NotificationHelper {

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private Context mContext;
    public static final String NOTIFICATION_CHANNEL_ID = "10001";


    public NotificationHelper(Context context) {
        mContext = context;
    }

    public void createNotification(RemoteMessage remoteMessage) {
        Bitmap bitmap = getIcon(remoteMessage.getData().get("icon"));
        // nextInt(99991) gives 0 to 99990, so ids fall in 10 to 100000. The same number serves as
        // the notification id and the PendingIntent request code, which keeps separate pushes
        // apart unless two draws collide.
        int PUSH_ID = new Random().nextInt(99991) + 10;
        Intent resultIntent = new Intent(mContext, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.putExtra("deepLink", remoteMessage.getData().get("link"));
        // With FLAG_UPDATE_CURRENT, a matching existing PendingIntent takes this intent's extras
        // instead of keeping stale ones.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, PUSH_ID, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_foreground);
        mBuilder.setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("body"))
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(resultPendingIntent);


        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);



        // Recreating a channel with an existing id does not reset the settings the user changed
        // for it, so registering it on every push keeps those settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        mNotificationManager.notify(PUSH_ID, mBuilder.build());
    }

    /**
     * A null or malformed address throws MalformedURLException, an error response makes
     * getInputStream throw, and an unreadable body decodes to null. All three cases end in the
     * bundled fallback below.
     */
    public Bitmap getIcon(String large) {
        Bitmap myLargeIcon = null;
        try {
            URL url = new URL(large);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myLargeIcon = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(myLargeIcon==null)
            myLargeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher_background);

        return myLargeIcon;
    }
}
