/*
 * Registration answer; Gson fills userId from pri's matching key.
 */
package com.tormedex.bean;

public class ActivateUserBean extends PublicBean<ActivateUserBean> {
    /** The id the server gives the newly registered user. */
    public String userId;
}
