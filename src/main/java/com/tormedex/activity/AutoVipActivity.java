/*
 * launch passes the three plan strings as the extras planId, packageSetId and packageMaxFee and
 * starts the screen, whose inherited onCreate shows only the title.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The screen that signs the user up for a renewing VIP plan; it shows its title and keeps what it is given in its Intent.
 */
public class AutoVipActivity extends TitledActivity {

    public static void launch(Activity activity, String planId, String packageSetId, String packageMaxFee) {
        Intent intent = new Intent(activity, AutoVipActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("packageSetId", packageSetId);
        intent.putExtra("packageMaxFee", packageMaxFee);
        activity.startActivity(intent);
    }
}
