/*
 * Only launch is declared: it starts this screen from the given Activity with an Intent that
 * carries no extras.
 */
package com.tormedex.functions.bonus.ui;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The share-for-bonus screen; it shows its title.
 */
public class ShareBonusActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShareBonusActivity.class);
        activity.startActivity(intent);
    }
}
