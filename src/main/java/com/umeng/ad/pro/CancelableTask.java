/*
 * Combines Runnable with Cancelable so one object can both run and be cancelled.
 */
package com.umeng.ad.pro;

import anet.channel.request.Cancelable;

public interface CancelableTask extends Cancelable, Runnable {
}
