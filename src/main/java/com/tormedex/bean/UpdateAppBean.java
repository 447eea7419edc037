package com.tormedex.bean;

import java.io.Serializable;

/** A new app version on offer, kept by AppPrefs as JSON. */
public class UpdateAppBean implements Serializable {

    public String version;
    public String url;
}
