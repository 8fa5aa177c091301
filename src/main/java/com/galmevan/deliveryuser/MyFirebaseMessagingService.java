/*
 * Handles Firebase Cloud Messaging: it stores each refreshed device token and turns each incoming
 * data message into a high-priority notification that opens MyRidesActivity. onMessageReceived
 * passes the payload's "message" value to showWishesNotification. That method builds the
 * notification, creates its channel on Android 8.0 and later, posts it, and then raises a counter
 * in shared preferences.
 */
package com.galmevan.deliveryuser;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {

    }
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialises Firebase with this service as the context when the service is created.
        FirebaseApp.initializeApp(this);



    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token goes to SharedPrefManager; the log line records only that a refresh
        // happened, not the token.
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(s);
        Log.e("NEW_TOKEN","device token refreshed");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the "message" entry of the data map is used; if it is absent, get returns null and
        // the notification has no body text.
        showWishesNotification(remoteMessage.getData().get("message"));
    }

    private void showWishesNotification(String message){
        // The preferences file is named after Activity's simple name, that is "Activity"; the
        // counter is read here before posting and written back afterwards.
        SharedPreferences sharedPreferences = getSharedPreferences(
                Activity.class.getSimpleName(), Context.MODE_PRIVATE);

        int num_messages = sharedPreferences.getInt("notification_num", 0);

        Intent intent = new Intent(getApplicationContext(), MyRidesActivity.class);
        // If MyRidesActivity is already in the task, the activities above it are closed instead of
        // a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String CHANNEL_ID = getResources().getString(R.string.default_notification_channel_id);


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.noti)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)

                .setSound(soundUri)

                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and later need a channel to post to; creating a channel whose ID already
        // exists does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,"Channel human readable title", NotificationManager.IMPORTANCE_HIGH );
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(CHANNEL_ID);
        }


        // The fixed ID 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());

        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("notification_num", num_messages + 1);
        // commit writes synchronously, so after the third message the stored count goes from 2 to
        // 3.
        edit.commit();

    }

}
