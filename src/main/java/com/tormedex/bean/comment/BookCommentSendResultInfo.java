/*
 * No fields or methods here; PublicBean supplies everything.
 */
package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

public class BookCommentSendResultInfo extends PublicBean<BookCommentSendResultInfo> {
}
