/*
 * Fixed value sets, as nested enums, that are sent with requests and statistics.
 */
package com.my.adpoymer.model;

/**
 * Client-side parameter values the SDK reports with each request and statistic.
 */
public class ClientParam {
    /**
     * Constant names are lowercase, so name() yields the text exactly as written here.
     */
    public enum AdType {
        banner,
        open,
        insert,
        natives,
        videos,
        contentvideos
    }
    /**
     * Where none appears, it is first and has ordinal 0; reordering constants changes every
     * ordinal() value.
     */
    public enum MNC {
        none,
        cmcc,
        cucc,
        ctcc
    }
    public enum NET {
        none,
        wifi,
        tow,
        three,
        four
    }
    public enum OS {
        none,
        android,
        ios,
        windows
    }
    public enum SO {
        none,
        ver,
        hor
    }
    /**
     * Adding constants at the end keeps the existing ordinal values.
     */
    public enum StatisticsType {
        ar,
        im,
        ck,
        fl
    }
}
