package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The free books area; it shows its title and keeps what it is given in its Intent.
 */
public class FreeAreaActivity extends Activity {

    public static void launch(Activity activity, String from) {
        Intent intent = new Intent(activity, FreeAreaActivity.class);
        intent.putExtra("from", from);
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
