package com.tormedex.functions.bonus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The share-for-bonus screen; it shows its title.
 */
public class ShareBonusActivity extends Activity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShareBonusActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setText(getTitle());
        setContentView(content);
    }
}
