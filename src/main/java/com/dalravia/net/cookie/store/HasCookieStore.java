/*
 * Marks a type that exposes its CookieStore through getCookieStore.
 */
package com.dalravia.net.cookie.store;

/**
 * cookies存储
 *
 */
public interface HasCookieStore {
    public CookieStore getCookieStore();
}
