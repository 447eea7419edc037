package com.tormedex.activity.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The user's own book comments; it shows its title.
 */
public class BookCommentPersonCenterActivity extends Activity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BookCommentPersonCenterActivity.class);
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
