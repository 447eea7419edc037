/*
 * A PublicBean subtype that declares no fields or methods.
 */
package com.tormedex.bean;

public class SearchPhbDataInfo extends PublicBean<SearchPhbDataInfo> {
}
