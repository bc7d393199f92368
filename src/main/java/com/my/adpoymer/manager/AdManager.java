/*
 * Static, so every manager instance and every listener in the process reads and writes the same
 * three flags, and one banner request blocks banner requests from all managers until it has an
 * outcome. Splash, native and content video requests have no flag.
 */
package com.my.adpoymer.manager;

/**
 * The request flags shared by the managers and the adapters' listeners. A flag is true while no
 * request of its kind is in flight; a request clears it and every outcome (fill, failure, click,
 * close) sets it again.
 */
public class AdManager {
    public static boolean isNotRequestBanner = true;
    public static boolean isNotRequestInsert = true;
    public static boolean isNotRequestVideo = true;
}
