/*
 * Checks what the manifest's Application does at start and during the app's life: the device id it
 * stores, the notification it posts for a pushed message, and the time it records when the app
 * goes to the background. No @Config overrides the application, so RuntimeEnvironment hands back
 * the Myapplication instance Robolectric built from the manifest.
 */
package com.melneno.calendar;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.melneno.calendar.lifecycle.ForegroundTracker;
import com.melneno.calendar.other.utils.PrefsStore;
import com.umeng.ad.pro.SpUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application start through the manifest's Application class. */
@RunWith(RobolectricTestRunner.class)
public class MyapplicationTest {

    @Test
    public void startStoresTheDeviceIdFromImeiAndAndroidId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Myapplication);
        // ANDROID_ID may be null here, hence the fallback in the expected value.
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // No IMEI can be read here, so the id is the MD5 of the Android id alone ("unknown" when the
        // device has none), in upper-case hex.
        byte[] digest = MessageDigest.getInstance("MD5").digest((androidId == null ? "unknown" : androidId).getBytes());
        // BigInteger(1, ...) reads the digest as a positive number, and %032X pads it to 32
        // upper-case hex digits, so a digest starting with byte 0x0A gives "0A..." instead of
        // losing the leading zero.
        String expected = String.format("%032X", new BigInteger(1, digest));
        assertEquals(expected, PrefsStore.loadString(app, "deviceid", ""));
    }

    @Test
    public void pushedNotificationMessagePostsANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UMessage msg = new UMessage(new JSONObject(
                "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"今日宜忌\",\"text\":\"宜出行\"}}"));
        // The message has display_type notification, the case expected to end in a posted
        // notification; one idle lets the posting run.
        PushAgent.getInstance(app).deliver(msg);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("今日宜忌", shadowOf(posted.get(0)).getContentTitle());
    }

    @Test
    public void goingToBackgroundRecordsTheTime() throws Exception {
        // The tracker is one per process; activities of earlier tests in this JVM are still counted.
        for (String field : new String[]{"startedCount", "started", "resumed"}) {
            Field f = ForegroundTracker.class.getDeclaredField(field);
            f.setAccessible(true);
            // Each listed field is reset by its type: the int counter gets 0, and any other field
            // gets false.
            f.set(ForegroundTracker.getInstance(), f.getType() == int.class ? (Object) 0 : (Object) false);
        }
        // The time is read before the activity starts, so any time stored on the way to the
        // background is at least this value.
        long before = System.currentTimeMillis();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Pausing and then stopping the only started activity takes the app to the background.
        controller.pause().stop();
        assertTrue(SpUtil.getLong3("background_time", 0L) >= before);
    }
}
