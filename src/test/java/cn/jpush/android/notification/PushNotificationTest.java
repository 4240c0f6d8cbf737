/*
 * Drives the push path under Robolectric. A JSON message handed to PushService as a start command
 * must post a notification. Replaying that notification's saved tap intent through PushReceiver
 * must then start the activity encoded in the message's intent_uri. A second test calls
 * NotificationHelper.getNotificationId directly. It checks that the override id, not the message
 * id, decides the result, and that the second argument changes it.
 */
package cn.jpush.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.message.PushMessage;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

/**
 * A push message shows a notification built by NotificationHelper, and its tap opens the ticker
 * screen the message names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void messageShowsNotificationWhoseTapOpensTheNamedTicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tap target travels inside the message JSON as an intent: URI string. The test later
        // checks that both the class name and the extra survive the round trip.
        Intent ticker = new Intent().setClassName(app.getPackageName(), "com.talvidor.finance.stocks.TickerActivity")
                .putExtra("ticker_tuple", "{\"tickerId\":913256135}");
        JSONObject message = new JSONObject()
                .put("msg_id", "20261214")
                .put("title", "Price alert")
                .put("content", "AAPL crossed 150.00")
                .put("intent_uri", ticker.toUri(Intent.URI_INTENT_SCHEME));

        // The message goes to the service as its JSON text in a single extra, under the action the
        // service checks for.
        Intent push = new Intent(app, PushService.class).setAction(PushService.ACTION_PUSH_MESSAGE)
                .putExtra(PushService.EXTRA_PUSH_MESSAGE, message.toString());
        // create followed by startCommand runs onCreate and then onStartCommand with flags 0 and
        // start id 1, as a real start would.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);

        // A numeric message id is the notification id.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification manager shadow keeps posted notifications by id. If the service used
        // any id other than the numeric msg_id, this lookup would return null.
        Notification notification = shadowOf(nm).getNotification(20261214);
        assertNotNull(notification);
        assertEquals("AAPL crossed 150.00", shadowOf(notification).getContentText().toString());
        // Auto-cancel is required, so the notification is removed once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // getSavedIntent reads back the intent wrapped by the content PendingIntent. Delivering it
        // to a new PushReceiver with the application context plays the part of the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        new PushReceiver().onReceive(app, tap);

        // The receiver was given the application as its context, so the activity it starts is
        // recorded on the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.talvidor.finance.stocks.TickerActivity", opened.getComponent().getClassName());
        assertEquals("{\"tickerId\":913256135}", opened.getStringExtra("ticker_tuple"));
    }

    @Test
    public void overrideIdDecidesNotificationIdAndTextIdsAreHashedPerService() {
        PushMessage first = new PushMessage();
        first.messageId = "news-1";
        first.overrideMessageId = "quote-AAPL";
        PushMessage second = new PushMessage();
        second.messageId = "news-2";
        second.overrideMessageId = "quote-AAPL";

        // The same override id replaces the earlier notification, whatever the message id.
        assertEquals(NotificationHelper.getNotificationId(first, 0), NotificationHelper.getNotificationId(second, 0));
        // The shared id must also be positive.
        assertTrue(NotificationHelper.getNotificationId(first, 0) > 0);
        // The same message with 1 instead of 0 as the second argument must get a different id.
        assertNotEquals(NotificationHelper.getNotificationId(first, 0), NotificationHelper.getNotificationId(first, 1));
    }
}
