/*
 * Shows short toasts through one reused Toast built from the application context saved by init,
 * which has to run before show. Each call colours the whole message with the textColor resource,
 * updates text and duration on the existing toast, restyles its background only when it has a
 * view, and places it at the bottom centre.
 */
package com.melneno.mylibrary.module.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melneno.mylibrary.R;

public class ToastUtils {

    private static Toast toast;
    private static int textColor = R.color.white;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        showToast(appContext, msg, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String s, int duration) {
        SpannableString spanString = new SpannableString(s);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, textColor));
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Reusing one toast replaces the current message rather than queueing another.
        if (toast == null) {
            toast = Toast.makeText(context, spanString, duration);
        } else {
            toast.setText(spanString);
            toast.setDuration(duration);
        }
        // A text toast (targetSdk 30+ behaviour) has no view of its own to restyle.
        if (toast.getView() != null) {
            toast.getView().setBackgroundResource(R.drawable.toast_frame_style);
        }
        // Centred horizontally, 200 pixels up from the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.show();
    }
}
