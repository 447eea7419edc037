/*
 * Starts the rankings screen from an Activity with a plain explicit Intent that carries no extras.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The rankings screen; it shows its title.
 */
public class RankTopActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RankTopActivity.class);
        activity.startActivity(intent);
    }
}
