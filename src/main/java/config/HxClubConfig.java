package config;

/**
 * The app's fixed settings.
 */
public class HxClubConfig {

    /** Hours of free listening that one rewarded video unlocks. */
    public static final int FREE_LISTEN_HOURS = 1;
}
