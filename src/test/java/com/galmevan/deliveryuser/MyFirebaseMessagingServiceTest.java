/*
 * Drives the messaging service under Robolectric. A new token must land in the preferences
 * SharedPrefManager writes. Every data message must leave exactly one notification that opens
 * MyRidesActivity and counts messages in a separate preferences file.
 */
package com.galmevan.deliveryuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService service;

    @Before
    public void createService() {
        // Each test gets a fresh service built through its lifecycle, so onCreate has run before
        // any call.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * Delivers one message, then requires the manager to hold exactly one notification and returns
     * it. A second message that added a notification instead of replacing the first fails here.
     */
    private Notification send(RemoteMessage.Builder message) {
        service.onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void newTokenIsKept() {
        service.onNewToken("t1");

        assertEquals("t1", service.getSharedPreferences(SharedPrefManager.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(SharedPrefManager.KEY_ACCESS_TOKEN, null));
    }

    @Test
    public void eachMessageReplacesTheNotificationThatOpensMyRides() {
        send(new RemoteMessage.Builder("rides").addData("message", "Driver arrived"));
        // Both messages pass through send, so the second check proves the first notification was
        // replaced.
        Notification notification = send(new RemoteMessage.Builder("rides").addData("message", "Ride started"));

        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ride started", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(MyRidesActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Two messages were sent, so the counter under "notification_num" in the "Activity" file
        // must read 2. A value of 0 means it was never written.
        assertEquals(2, service.getSharedPreferences("Activity", Context.MODE_PRIVATE).getInt("notification_num", 0));
    }

    @Test
    public void messageWithoutTextStillNotifies() {
        // No "message" data key is given, yet a notification must still be posted, with no body
        // text.
        Notification notification = send(new RemoteMessage.Builder("rides"));

        assertNull(notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
