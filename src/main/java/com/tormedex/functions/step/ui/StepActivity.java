/*
 * launch starts this screen from the caller's Activity and hands over the caller's text as the
 * extra "json".
 */
package com.tormedex.functions.step.ui;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The step-count task screen; it shows its title and keeps what it is given in its Intent.
 */
public class StepActivity extends TitledActivity {

    public static void launch(Activity activity, String json) {
        Intent intent = new Intent(activity, StepActivity.class);
        // Whatever reads the Intent must use this same key.
        intent.putExtra("json", json);
        activity.startActivity(intent);
    }
}
