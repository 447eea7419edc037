/*
 * launch, its only member, opens this screen from the given Activity; the Intent names the class
 * and carries nothing else.
 */
package com.tormedex.functions.coupon.ui;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The share-for-coupons screen; it shows its title.
 */
public class ShareCouponsActivity extends TitledActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShareCouponsActivity.class);
        activity.startActivity(intent);
    }
}
