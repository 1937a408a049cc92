/*
 * Turns each incoming push message into a system notification by handing it to NotificationHelper,
 * built on the application context.
 */
package web2application.a158711571470154.com.myapplication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FBMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new NotificationHelper(getApplicationContext()).createNotification(remoteMessage);
    }
}
