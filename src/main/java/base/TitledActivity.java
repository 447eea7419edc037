/*
 * Builds its screen in code from a single TextView holding the activity's title, with no layout
 * resource, so a subclass shows whatever title the system gives that activity.
 */
package base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen whose content is its title: the screens that the bridge opens and this code does not hold.
 */
public class TitledActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        content.setText(getTitle());
        setContentView(content);
    }
}
