/*
 * Starts the video list screen from any Context. onCreate builds its content in code as a single
 * TextView with a fixed label, with no layout file.
 */
package com.tormedex.activity.video.listplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the video list player: a screen that names itself. */
public class ListPlayActivity extends Activity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ListPlayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Video list");
        setContentView(textView);
    }
}
