/*
 * String constants that the reporters pass to TrackingLogUtil.logEvent as the event and result
 * words of each log line, with event names and result words kept together in Event.
 */
package com.umeng.ad.pro;

/**
 * Names of the framework's logged events and their results.
 */
public class Constants {
    public static class Event {
        public static final String REQUEST = "request";
        public static final String START = "start";
        public static final String REQUEST_RESULT = "request_result";
        /**
         * SUCCESS and FAIL fill the result slot of logEvent, as EventReporter and ErrorReporter
         * use them.
         */
        public static final String SUCCESS = "success";
        public static final String FAIL = "fail";
        public static final String CLICK = "click";
        public static final String CLOSE = "close";
        public static final String SHOW = "show";
        public static final String LOAD_API = "load";
        public static final String LOAD_API_CALL = "load_call";
        public static final String SHOW_API = "show";
        public static final String SHOW_API_CALL = "show_call";
    }
}
