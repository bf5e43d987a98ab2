/*
 * TEST is a compile-time constant, so any branch on it is fixed at build time.
 */
package com.minelor.activity;

final class Constants {
    /** 测试包：推广入口打开应用市场而不是推广网页 */
    static final boolean TEST = false;
}
