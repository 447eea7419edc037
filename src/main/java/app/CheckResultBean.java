/*
 * A result bean that adds nothing to PublicBean and is typed as itself for PublicBean's parameter.
 */
package app;

import com.tormedex.bean.PublicBean;

public class CheckResultBean extends PublicBean<CheckResultBean> {
}
