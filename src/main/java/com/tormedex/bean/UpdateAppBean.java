package com.tormedex.bean;

/**
 * The app-update offer that AppPrefs keeps as JSON through Gson.
 */
public class UpdateAppBean {
}
