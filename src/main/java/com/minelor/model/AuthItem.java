package com.minelor.model;

/**
 * 授权列表项（AuthActivity）
 */
public class AuthItem {
}
