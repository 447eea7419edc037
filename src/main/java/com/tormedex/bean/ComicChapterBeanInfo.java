/*
 * Answer bean with no own fields; parsing fills only publicBean.
 */
package com.tormedex.bean;

public class ComicChapterBeanInfo extends PublicBean<ComicChapterBeanInfo> {
}
