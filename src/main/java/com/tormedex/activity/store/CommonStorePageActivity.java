/*
 * Starts a store channel page, passing the channel type, channel id and title as string extras
 * under those same key names.
 */
package com.tormedex.activity.store;

import android.app.Activity;
import android.content.Intent;

import base.TitledActivity;

/**
 * The store channel page; it shows its title and keeps what it is given in its Intent.
 */
public class CommonStorePageActivity extends TitledActivity {

    public static void launch(Activity activity, String channelType, String channelId, String title) {
        Intent intent = new Intent(activity, CommonStorePageActivity.class);
        intent.putExtra("channelType", channelType);
        intent.putExtra("channelId", channelId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
