/*
 * Starts the user's own book comments screen from an Activity with a plain explicit Intent and no
 * extras.
 */
package com.tormedex.activity.comment;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The user's own book comments; it shows its title.
 */
public class BookCommentPersonCenterActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BookCommentPersonCenterActivity.class);
        activity.startActivity(intent);
    }
}
