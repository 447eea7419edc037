package com.tormedex.functions.step.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The step-count task screen; it shows its title and keeps what it is given in its Intent.
 */
public class StepActivity extends Activity {

    public static void launch(Activity activity, String json) {
        Intent intent = new Intent(activity, StepActivity.class);
        intent.putExtra("json", json);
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
