/*
 * Starts the user's account screen from an Activity with a plain explicit Intent carrying no
 * extras.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The user's account screen; it shows its title.
 */
public class PersonAccountActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PersonAccountActivity.class);
        activity.startActivity(intent);
    }
}
