/*
 * Three text fields with no behaviour, grouped so one failure travels as one object.
 */
package com.tormedex.database.bean;

import java.io.Serializable;

/** A chapter that failed to load, reported to the server. */
public class ChapterErrorBeanInfo implements Serializable {

    public String bookId;
    public String chapterId;
    public String errorType;
}
