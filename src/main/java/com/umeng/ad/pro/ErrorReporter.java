/*
 * Turns an ad source failure into a request_result/fail log line that carries the error's
 * description.
 */
package com.umeng.ad.pro;

/**
 * Records a failed request of an ad source.
 */
public class ErrorReporter {
    public static void report(TrackingInfo info, AdError error) {
        TrackingLogUtil.logEvent(info, Constants.Event.REQUEST_RESULT, Constants.Event.FAIL, error.getDesc());
    }
}
