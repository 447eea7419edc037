/*
 * A tab's kind is matched by exact string. A null or unknown tab value makes all three checks
 * false.
 */
package com.tormedex.bean;

import java.io.Serializable;

/** A tab of the home screen: its position and what it holds (shelf, store, sort, ...). */
public class MainTabBean implements Serializable {

    public int index;
    public String tab;

    public boolean isShelf() {
        return "shelf".equals(tab);
    }

    public boolean isStore() {
        return "store".equals(tab);
    }

    public boolean isSort() {
        return "sort".equals(tab);
    }
}
