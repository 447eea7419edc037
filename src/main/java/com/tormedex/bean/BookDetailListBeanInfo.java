/*
 * Holds a list of book detail entries that Gson fills from pri's listBookDetailBean.
 */
package com.tormedex.bean;

import java.util.List;

public class BookDetailListBeanInfo extends PublicBean<BookDetailListBeanInfo> {

    public List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean;
}
