/*
 * Declares no members; all it offers comes from PublicBean.
 */
package com.tormedex.netbean;

import com.tormedex.bean.PublicBean;

public class NetbeanParsePublic extends PublicBean<NetbeanParsePublic> {
}
