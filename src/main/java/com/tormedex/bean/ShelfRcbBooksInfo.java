/*
 * Empty body; any state or parsing it has is PublicBean's.
 */
package com.tormedex.bean;

public class ShelfRcbBooksInfo extends PublicBean<ShelfRcbBooksInfo> {
}
