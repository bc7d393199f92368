/*
 * Callbacks for when the whole app enters or leaves the foreground.
 */
package com.melneno.calendar.lifecycle;

import android.app.Activity;

/**
 * 前后台切换的回调接口
 */
public interface ForegroundListener {

    void onForeground(Activity activity);

    void onBackground(String activityName);
}
