/*
 * Runs the home screen, where every way of choosing a tab ends in selectTab: the launch Intent, an
 * event-bus message, a new Intent, or a tap on a tab view. onCreate builds one tab view per bean
 * from MainTabManager, then selects the starting tab. selectTab stores currentTab, shows that
 * tab's title in the content view, and recolours tabBar's children by their position. The colour
 * therefore lands on the right view only while getTabs lists the indexes in order 0, 1, 2. The
 * tips view asks for its last-read prompt on create, and its timer stops on destroy along with the
 * event-bus registration.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.MainTabBean;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.view.main.MainTipsView;

import m2.MainTabManager;

/** The home screen, where the app starts: its tabs, and the shelf's bottom tips. */
public class Main2Activity extends Activity implements View.OnClickListener {

    /**
     * Key of the Intent extra that holds the tab index. When it is absent, onCreate opens tab 0
     * and onNewIntent keeps the tab already shown.
     */
    public static final String TAB = "tab";
    /**
     * Indexed by MainTabBean.index both here and in selectTab, so every tab index must be 0, 1 or
     * 2.
     */
    private static final int[] TAB_TITLES = {R.string.tab_shelf, R.string.tab_store, R.string.tab_sort};

    public int currentTab;
    public TextView contentView;
    public LinearLayout tabBar;
    public MainTipsView mainTipsView;

    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra(TAB, tab);
        // With CLEAR_TOP and SINGLE_TOP, a home screen already on top of the task is reused and
        // gets the Intent through onNewIntent instead of a fresh onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        contentView = findViewById(R.id.tv_main_content);
        tabBar = findViewById(R.id.ll_main_tabs);
        mainTipsView = findViewById(R.id.main_tips_view);
        for (MainTabBean tab : MainTabManager.getInstance().getTabs()) {
            // Inflated without attaching, so the item keeps tabBar's layout params and is then
            // added once, explicitly.
            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            tabView.setText(TAB_TITLES[tab.index]);
            // The tag holds the tab's index, which onClick hands back to selectTab.
            tabView.setTag(tab.index);
            tabView.setOnClickListener(this);
            tabBar.addView(tabView);
        }
        // Must run after the loop, because selectTab recolours tabBar's children.
        selectTab(getIntent().getIntExtra(TAB, 0));
        mainTipsView.showLastReadBookIfNeeded();
        // Registered only after the views are found, so no event can reach selectTab earlier;
        // onDestroy unregisters.
        EventBusUtils.register(this);
    }

    /** A page's 30025 names the tab to show ("event_bookstore_type"); a name without a tab changes nothing. */
    public void onEventMainThread(EventMessage message) {
        if (message.getRequestCode() == 30025 && message.getBundle() != null) {
            MainTabBean tab = MainTabManager.getInstance().getTab(message.getBundle().getString("event_bookstore_type"));
            if (tab != null) {
                selectTab(tab.index);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent() reads current. The fallback of currentTab leaves the
        // tab unchanged when the Intent names none.
        setIntent(intent);
        selectTab(intent.getIntExtra(TAB, currentTab));
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag that onCreate set.
        selectTab((Integer) v.getTag());
    }

    public void selectTab(int index) {
        // Looks the tab up by index and uses the bean's own index. Example: tapping the view
        // tagged 1 sets currentTab to 1 and shows the store title; child 1 gets the selected
        // colour and children 0 and 2 the normal one.
        currentTab = MainTabManager.getInstance().getTab(index).index;
        contentView.setText(TAB_TITLES[currentTab]);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == currentTab ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so no event arrives on a screen being torn down, and stops the
        // tips timer.
        EventBusUtils.unregister(this);
        mainTipsView.cancelTimer();
        super.onDestroy();
    }
}
