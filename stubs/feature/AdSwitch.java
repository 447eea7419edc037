package feature;

import m2.AppPrefs;

/** Stand-in for the outside ad service's switch (see README, "Stand-ins"): ads are on except for ad-free users. */
public class AdSwitch {

    public static boolean isEnabled() {
        return !AppPrefs.getDefault().isAdFreeUser();
    }
}
