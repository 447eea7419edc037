/*
 * Answer type with no fields of its own; only pub's status is parsed.
 */
package com.tormedex.activity.discover;

import com.tormedex.bean.PublicBean;

public class DiscoverInfo extends PublicBean<DiscoverInfo> {
}
