/*
 * Nothing declared here; it inherits everything from PublicBean.
 */
package com.tormedex.bean;

public class StepDataInfo extends PublicBean<StepDataInfo> {
}
