/*
 * Starts the cloud bookshelf screen from an Activity with a plain explicit Intent carrying no
 * extras.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The cloud bookshelf; it shows its title.
 */
public class CloudBookShelfActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CloudBookShelfActivity.class);
        activity.startActivity(intent);
    }
}
