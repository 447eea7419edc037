/*
 * Empty PublicBean subtype, parameterized with itself.
 */
package com.tormedex.bean.comment;

import com.tormedex.bean.PublicBean;

public class BookCommentUserStatusInfo extends PublicBean<BookCommentUserStatusInfo> {
}
