package com.dz.lib.bridge.declare.ad.listener;

/**
 * Stand-in for the outside ad library's rewarded-video callbacks (no registry serves it): the
 * events that the app's rewarded-video loaders report. Each one names the ad platform.
 */
public interface RewardVideoListener {

    void onLoad(String platformId);

    void onAdShow(String platformId);

    void onAdVideoBarClick(String platformId);

    void onReward(String platformId);

    void onAdClose(String platformId);

    void onVideoError(String platformId);

    void onError(String platformId, String message, String ptType);
}
