package com.minelor.model;

/**
 * 物流信息（ExpressActivity 持有，内容由 OrderResponse 提供）
 */
public class ExpressInfo {
}
