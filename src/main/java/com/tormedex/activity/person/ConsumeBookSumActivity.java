package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The books the user has paid for; it shows its title.
 */
public class ConsumeBookSumActivity extends Activity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ConsumeBookSumActivity.class);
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
