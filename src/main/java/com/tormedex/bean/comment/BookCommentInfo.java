/*
 * Declares no members; all behaviour is inherited from PublicBean.
 */
package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

public class BookCommentInfo extends PublicBean<BookCommentInfo> {
}
