package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The limited-time free books screen; it shows its title.
 */
public class SpecialOfferBookActivity extends Activity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SpecialOfferBookActivity.class);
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
