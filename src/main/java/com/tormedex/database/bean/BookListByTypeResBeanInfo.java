/*
 * Declares no members; PublicBean supplies all behaviour.
 */
package com.tormedex.database.bean;

import com.tormedex.bean.PublicBean;

public class BookListByTypeResBeanInfo extends PublicBean<BookListByTypeResBeanInfo> {
}
