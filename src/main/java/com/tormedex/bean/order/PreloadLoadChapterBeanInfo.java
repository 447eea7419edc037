/*
 * Declares no fields or methods beyond what PublicBean has.
 */
package com.tormedex.bean.order;

import com.tormedex.bean.PublicBean;

public class PreloadLoadChapterBeanInfo extends PublicBean<PreloadLoadChapterBeanInfo> {
}
