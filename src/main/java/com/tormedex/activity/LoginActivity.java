package com.tormedex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The sign-in screen; it shows its title.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setText(getTitle());
        setContentView(content);
    }
}
