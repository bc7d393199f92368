/*
 * Reports whether the app may post notifications and opens the system page where the user can turn
 * them on, choosing that page by platform version.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the way to the system page that turns them on.
 */
public class NotificationUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Before API 26 there is no per-app notification page, so the app details page replaces
        // the intent, dropping the package extra put above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a non-activity context, such as the application, start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
