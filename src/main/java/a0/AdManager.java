/*
 * Keeps one shared instance and decides ad display from the ad-free flag in the default
 * preferences, which is read again on every call and never cached.
 */
package a0;

import m2.AppPrefs;

/**
 * The app's ad switch and ad positions.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Ads are on unless the user is ad-free. */
    public static boolean isAdEnabled() {
        return !AppPrefs.getDefault().isAdFreeUser();
    }

    /**
     * Whether an ad slot serves the position. The rewarded-video service serves every position,
     * so the ad switch decides.
     */
    public boolean isSupportAdByPosition(int position) {
        // The position is ignored, so every position gets the same answer as isAdEnabled.
        return isAdEnabled();
    }
}
