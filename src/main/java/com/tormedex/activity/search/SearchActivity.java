/*
 * Starts the search screen either with no extras or with a keyword and a source label as string
 * extras.
 */
package com.tormedex.activity.search;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The search screen; it shows its title and keeps what it is given in its Intent.
 */
public class SearchActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Both values are put as given; null values are passed through as well.
     */
    public static void toSearch(Activity activity, String keyword, String from) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
