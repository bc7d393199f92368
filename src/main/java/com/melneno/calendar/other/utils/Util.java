/*
 * Gates schedule creation on notification access: the add-schedule button first asks
 * isPermissionGranted and, when that is false, calls requestPermission instead of opening the
 * editor.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.melneno.calendar.ui.dialog.CalendarPermissionDialog;

/**
 * Schedule reminders are notifications: the check and request before adding a schedule.
 */
public class Util {
    /** Whether the app with this package may post notifications. */
    public static boolean isPermissionGranted(Context context, String packageName) {
        // The answer is the app-wide notification switch as NotificationManagerCompat reports it.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Explains the need and opens the app's notification settings. */
    public static void requestPermission(final Context context) {
        CalendarPermissionDialog dialog = new CalendarPermissionDialog(context);
        // Only the OK button leads anywhere; the dialog is shown and the method returns at once,
        // so the caller never learns whether access was granted.
        dialog.setListener(new CalendarPermissionDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);
            }
        });
        dialog.show();
    }
}
