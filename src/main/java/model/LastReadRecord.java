/*
 * A single public field that callers fill and read directly.
 */
package model;

/** The last read book, as the reader stores it in AppPrefs (JSON). */
public class LastReadRecord {

    public String bookId;
}
