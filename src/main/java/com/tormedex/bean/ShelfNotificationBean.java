/*
 * Outer and nested classes declare no fields; both are Serializable.
 */
package com.tormedex.bean;

import java.io.Serializable;

public class ShelfNotificationBean implements Serializable {

    public static class ShelfNotification implements Serializable {
    }
}
