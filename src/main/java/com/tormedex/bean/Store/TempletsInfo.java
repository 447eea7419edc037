/*
 * Declares no members; it lives in the Store package but extends PublicBean.
 */
package com.tormedex.bean.Store;

import com.tormedex.bean.PublicBean;

public class TempletsInfo extends PublicBean<TempletsInfo> {
}
