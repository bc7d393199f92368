package com.melneno.calendar;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * DESC:魅族手机通知栏接收类
 */
public class MeizuTestReceiver extends MeizuPushReceiver {


}
