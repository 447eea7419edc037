/*
 * launch puts the caller's from value in the "from" extra and starts the screen, which, like its
 * parent, shows only its title.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The free books area; it shows its title and keeps what it is given in its Intent.
 */
public class FreeAreaActivity extends TitledActivity {

    public static void launch(Activity activity, String from) {
        Intent intent = new Intent(activity, FreeAreaActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
