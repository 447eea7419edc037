/*
 * Plain Serializable pair of a book id and a book name.
 */
package com.tormedex.bean;

import java.io.Serializable;

public class FollowBookBean implements Serializable {

    public String bookId;
    public String bookName;
}
