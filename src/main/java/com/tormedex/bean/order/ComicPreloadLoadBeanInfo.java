/*
 * A PublicBean subtype with an empty body.
 */
package com.tormedex.bean.order;

import com.tormedex.bean.PublicBean;

public class ComicPreloadLoadBeanInfo extends PublicBean<ComicPreloadLoadBeanInfo> {
}
