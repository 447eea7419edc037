package com.dz.lib.bridge.declare.ad.listener;

/**
 * Stand-in for the outside ad library's reward video callbacks (see README, "Stand-ins"). Each
 * gets the id of the ad platform that played.
 */
public interface RewardVideoListener {
    void onLoad(String platformId);

    void onAdShow(String platformId);

    void onAdVideoBarClick(String platformId);

    void onAdClose(String platformId);

    void onReward(String platformId);

    void onVideoError(String platformId);

    void onError(String platformId, String code, String message);
}
