/*
 * Keeps one Toast for the whole app and reuses it for every message, changing only its text and
 * duration before showing it. getInstance creates the single instance on first use from the
 * application context, so the static field holds no Activity.
 */
package com.melneno.calendar.other.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 重复点击Toast不会阻塞
 */
public class ToastUtil {
    private Toast toast;
    private static ToastUtil instance;

    protected ToastUtil(Context context) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
    }

    public static ToastUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ToastUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void showLong(String msg) {
        if (toast == null) return;
        toast.setText(msg);
        showLongToast();
    }

    public void showShort(String msg) {
        if (toast == null) return;
        toast.setText(msg);
        showShortToast();
    }

    private void showLongToast() {
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void showShortToast() {
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
