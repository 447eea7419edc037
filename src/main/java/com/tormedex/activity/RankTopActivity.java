package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The rankings screen; it shows its title.
 */
public class RankTopActivity extends Activity {

    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, RankTopActivity.class);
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
