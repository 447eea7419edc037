/*
 * Empty PublicBean subtype; nothing here adds state or parsing.
 */
package com.tormedex.bean;

public class VideoFlowBean extends PublicBean<VideoFlowBean> {
}
