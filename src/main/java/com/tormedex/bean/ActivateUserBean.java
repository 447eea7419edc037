package com.tormedex.bean;

public class ActivateUserBean extends PublicBean<ActivateUserBean> {
}
