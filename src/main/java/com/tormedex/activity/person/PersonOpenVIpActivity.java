package com.tormedex.activity.person;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen that opens a VIP membership; it shows its title.
 */
public class PersonOpenVIpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setText(getTitle());
        setContentView(content);
    }
}
