/*
 * Starts the screen of books the user paid for, using a plain explicit Intent with no extras.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The books the user has paid for; it shows its title.
 */
public class ConsumeBookSumActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ConsumeBookSumActivity.class);
        activity.startActivity(intent);
    }
}
