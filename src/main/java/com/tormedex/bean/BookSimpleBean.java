/*
 * Plain book summary fields. It is Serializable, so it can be put into an Intent extra; tags is a
 * list of strings.
 */
package com.tormedex.bean;

import java.io.Serializable;
import java.util.List;

public class BookSimpleBean implements Serializable {

    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    public String introduction;
    public int hot;
    public List<String> tags;
}
