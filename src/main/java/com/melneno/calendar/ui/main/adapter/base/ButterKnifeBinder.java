/*
 * Binds ButterKnife-annotated fields of widget against target, chosen by target's runtime type:
 * Activity, View or Dialog.
 */
package com.melneno.calendar.ui.main.adapter.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ButterKnifeBinder {

    private static int mode = -1;

    public static boolean isEnabled() {
        // True only when AutoLayout was found and mode equals 1.
        return LibraryChecker.autoLayoutPresent && mode == 1;
    }
	
    public static Unbinder bind(Object widget, Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind(widget, (Activity) target);
        } else if (target instanceof View) {
            return ButterKnife.bind(widget, (View) target);
        } else if (target instanceof Dialog) {
            return ButterKnife.bind(widget, (Dialog) target);
        }
        // Any other target type binds nothing and returns the empty unbinder.
        return Unbinder.EMPTY;
    }
}
