/*
 * Starts the recharge records screen from an Activity with a plain explicit Intent carrying no
 * extras.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The recharge records; it shows its title.
 */
public class RechargeRecordActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RechargeRecordActivity.class);
        activity.startActivity(intent);
    }
}
