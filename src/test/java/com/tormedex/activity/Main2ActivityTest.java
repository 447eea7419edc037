/*
 * Robolectric tests of the home screen, Main2Activity. They check that the manifest's launch
 * intent opens it and that it shows the last-read tip once. They check that Main2Activity.launch
 * switches the tab of the instance already running. They also check that an H5 page's "bookSotre"
 * bridge brings that same instance back on the tab it names. Each test delivers the started intent
 * to an existing controller through newIntent, which models how a singleTask activity receives a
 * relaunch.
 */
package com.tormedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.net.WebManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import m2.AppPrefs;
import m2.BookDbHelper;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the static AppPrefs.prefs field before each test so no preference state held
        // there carries over between tests.
        AppPrefs.prefs = null;
    }

    @Test
    public void appStartsOnHomeWithTheLastReadTipOnce() {
        // A stored book with id "b1" is needed so the reader below can open it and record it as
        // the last one read.
        BookInfo book = new BookInfo();
        book.bookid = "b1";
        book.bookname = "Sea";
        BookDbHelper.saveBook(context, book);
        // the reader records the book it shows as the last read one
        Robolectric.buildActivity(ReaderActivity.class,
                new Intent(context, ReaderActivity.class).putExtra(ReaderActivity.BOOK_ID, "b1")).setup();

        // The launcher intent comes from the merged manifest; if no launcher activity were
        // declared this would be null and the next line would throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Main2Activity.class.getName(), launch.getComponent().getClassName());
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class, launch).setup().get();
        // On the first start both the tip container and the last-read row are visible.
        assertEquals(View.VISIBLE, home.mainTipsView.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.last_read_book).getVisibility());
        // The name comes from the stored BookInfo ("Sea"), so the tip is filled from the book the
        // reader recorded.
        assertEquals("Sea", ((TextView) home.findViewById(R.id.tv_last_read_name)).getText().toString());

        // shown once a day
        Main2Activity again = Robolectric.buildActivity(Main2Activity.class, launch).setup().get();
        // The second instance is built right after the first, so it falls in the same day and the
        // tip stays hidden.
        assertEquals(View.GONE, again.mainTipsView.getVisibility());
    }

    @Test
    public void launchSelectsTheTab() {
        // Built with no intent extras, so the home screen starts on tab 0.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        assertEquals(0, controller.get().getCurrentTab());
        // launch does not switch tabs directly; it starts an intent, which the test takes from the
        // shadow and hands back to the same controller as a new intent.
        Main2Activity.launch(controller.get(), 2);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        controller.newIntent(intent);
        assertEquals(2, controller.get().getCurrentTab());
        // contentView shows the title of the selected tab, so index 2 maps to the
        // R.string.tab_sort text.
        assertEquals(context.getString(R.string.tab_sort), controller.get().contentView.getText().toString());
        // CLEAR_TOP is set so that any screens above the home screen are removed when it comes
        // back.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aPageOverHomeShowsTheTabItNames() throws Exception {
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        CenterDetailActivity page = Robolectric.buildActivity(CenterDetailActivity.class,
                new Intent(context, CenterDetailActivity.class).putExtra("url", "http://127.0.0.1/p")).setup().get();
        // The bridge is the object the page registered on its WebView under the JavaScript name
        // "bookSotre".
        WebManager bridge = (WebManager) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("bookSotre");
        // positionId, then the tab shown: 1 the store, 3 (personal, no tab here) leaves it, 0 the shelf
        String[] shown = {"1", "1", "3", "1", "0", "0"};
        for (int i = 0; i < shown.length; i += 2) {
            // The static lastDetailTime is the bridge's double-tap guard; resetting it lets the
            // three clicks made in quick succession all go through.
            WebManager.lastDetailTime = 0;
            // Type "17" is the click type that asks for the home screen; the last argument is the
            // positionId.
            bridge.bookStoreClick("", "17", "", shown[i]);
            // the home screen that is there is brought back, not a second one stacked
            home.newIntent(shadowOf(page).getNextStartedActivity());
            assertEquals(Integer.parseInt(shown[i + 1]), home.get().getCurrentTab());
        }
        // singleTask launch mode is what makes delivering the intent to the existing home
        // controller match what the system does.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, context.getPackageManager()
                .getActivityInfo(new ComponentName(context, Main2Activity.class), 0).launchMode);
    }
}
