/*
 * Starts the category book list and puts its title and category ids into the Intent as extras.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The book list of one category; it shows its title and keeps what it is given in its Intent.
 */
public class MainTypeDetailActivity extends TitledActivity {

    /**
     * Normal category: sends both the first-level and second-level ids, and no isVip extra.
     */
    public static void launch(Activity activity, String title, String firstCid, String secondCid) {
        Intent intent = new Intent(activity, MainTypeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("firstCid", firstCid);
        intent.putExtra("secondCid", secondCid);
        activity.startActivity(intent);
    }

    /**
     * VIP variant: sends a single cid with isVip set to true, instead of firstCid and secondCid.
     */
    public static void launchVip(Activity activity, String title, String cid) {
        Intent intent = new Intent(activity, MainTypeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cid", cid);
        intent.putExtra("isVip", true);
        activity.startActivity(intent);
    }
}
