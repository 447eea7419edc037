/*
 * Three text fields; the timestamp is text too, so comparing times means parsing gmt_create.
 */
package com.tormedex.database.bean;

import java.io.Serializable;

/** A cached server answer (table http_cache of BookDbHelper), keyed by url. */
public class HttpCacheInfo implements Serializable {

    public String url;
    public String response;
    /** Creation time, epoch milliseconds as text. */
    public String gmt_create;
}
