/*
 * Holds one BookSimpleBean, read directly or through getDialogBean, which just returns the field.
 */
package com.tormedex.bean;

/** The reader's recommendation; "pri": {"dialogBean": {...}} is the book offered on leaving. */
public class RecommendBookBean extends PublicBean<RecommendBookBean> {

    public BookSimpleBean dialogBean;

    public BookSimpleBean getDialogBean() {
        return dialogBean;
    }
}
