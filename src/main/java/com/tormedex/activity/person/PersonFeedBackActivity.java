/*
 * Starts the feedback screen from an Activity with a plain explicit Intent that carries no extras.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The feedback screen; it shows its title.
 */
public class PersonFeedBackActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PersonFeedBackActivity.class);
        activity.startActivity(intent);
    }
}
