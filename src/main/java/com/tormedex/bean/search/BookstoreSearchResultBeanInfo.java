/*
 * A PublicBean subtype that adds no members.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;

public class BookstoreSearchResultBeanInfo extends PublicBean<BookstoreSearchResultBeanInfo> {
}
