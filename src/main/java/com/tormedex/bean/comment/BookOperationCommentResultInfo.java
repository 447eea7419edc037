/*
 * Declares nothing of its own; it relies wholly on PublicBean.
 */
package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

public class BookOperationCommentResultInfo extends PublicBean<BookOperationCommentResultInfo> {
}
