/*
 * An empty PublicBean subtype in the classify package.
 */
package com.tormedex.bean.classify;

import com.tormedex.bean.PublicBean;

public class ClassifyBean extends PublicBean<ClassifyBean> {
}
