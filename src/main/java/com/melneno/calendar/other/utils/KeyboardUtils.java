/*
 * Hides the soft keyboard for the view that currently has focus in the activity's window, and does
 * nothing when no view has focus.
 */
package com.melneno.calendar.other.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *  输入框工具类
 */
public class KeyboardUtils {
    /**
     * 关闭输入法
     * @param context acitvity context
     */
    public static void hideSoftInput(Context context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // context must be an Activity; any other Context fails this cast with ClassCastException.
        Activity activity = (Activity) context;
        View view = activity.getWindow().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
