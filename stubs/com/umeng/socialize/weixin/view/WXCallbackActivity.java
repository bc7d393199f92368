package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for Umeng share's WeChat callback activity
 * {@code com.umeng.socialize.weixin.view.WXCallbackActivity}. WeChat is not on this device, so
 * nothing ever calls back; the activity does nothing.
 */
public class WXCallbackActivity extends Activity {
}
