/*
 * Starts the second-level store page with its title and channel id as string extras under those
 * key names.
 */
package com.tormedex.activity.store;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The second-level store page; it shows its title and keeps what it is given in its Intent.
 */
public class CommonTwoLevelActivity extends TitledActivity {

    public static void launch(Activity activity, String title, String channelId) {
        Intent intent = new Intent(activity, CommonTwoLevelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("channelId", channelId);
        activity.startActivity(intent);
    }
}
