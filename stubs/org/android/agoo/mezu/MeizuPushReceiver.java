package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng's Meizu push channel receiver {@code org.android.agoo.mezu.MeizuPushReceiver}.
 * The Meizu push service is not on this device; broadcasts reaching it are ignored.
 */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
