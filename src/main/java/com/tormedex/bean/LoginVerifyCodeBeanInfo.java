/*
 * Verification-code answer; Gson fills result and message from pri's keys of the same names.
 */
package com.tormedex.bean;

public class LoginVerifyCodeBeanInfo extends PublicBean<LoginVerifyCodeBeanInfo> {

    /** "1" when the code was sent. */
    public String result;
    public String message;
}
