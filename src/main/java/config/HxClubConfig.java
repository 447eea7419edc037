package config;

/**
 * The app's fixed settings.
 */
public class HxClubConfig {

    /** Hours of free listening that one rewarded video unlocks. */
    public static final int ENABLE_HAS_FREE_LISTEN_TIME = 1;
}
