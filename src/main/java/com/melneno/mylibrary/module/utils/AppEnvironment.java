/*
 * Names the server environments and reports which one is in use. getEnvironment always returns
 * Product, so no code path here selects the others.
 */
package com.melneno.mylibrary.module.utils;

/**
 * The server environment the app talks to.
 */
public class AppEnvironment {
    /**
     * Server environments: development, testing, pre-release and production.
     */
    public enum ServerEnvironment {
        /**
         * 开发环境
         */
        Dev,
        /**
         * 测试环境
         */
        Test,
        /**
         * 预发布环境
         */
        Uat,
        /**
         * 正式环境
         */
        Product,;
    }

    public static ServerEnvironment getEnvironment() {
        return ServerEnvironment.Product;
    }
}
