/*
 * Starts the limited-time free books screen from an Activity with a plain explicit Intent and no
 * extras.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The limited-time free books screen; it shows its title.
 */
public class SpecialOfferBookActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SpecialOfferBookActivity.class);
        activity.startActivity(intent);
    }
}
