/*
 * Declares no members; everything comes from PublicBean.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.PublicBean;

public class RecommendBook extends PublicBean<RecommendBook> {
}
