/*
 * Empty body; fields and parsing are PublicBean's alone.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;

public class SearchBooksBeanInfo extends PublicBean<SearchBooksBeanInfo> {
}
