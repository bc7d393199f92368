package com.melneno.mylibrary.module.utils;

/**
 * Server environments: development, testing, pre-release and production.
 */
public enum AppEnvironment$ServerEnvironment {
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
