/*
 * Builds the three home tabs once, when the class loads, and hands out that same list every time;
 * each tab's index equals its position in the list.
 */
package m2;

import com.tormedex.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/** The home screen's tabs, in their order: shelf, store, sort. */
public class MainTabManager {

    private static final MainTabManager INSTANCE = new MainTabManager();
    private final List<MainTabBean> tabs = new ArrayList<>();

    private MainTabManager() {
        for (String name : new String[]{"shelf", "store", "sort"}) {
            MainTabBean tab = new MainTabBean();
            // The index is read before the add, so shelf is 0, store 1 and sort 2.
            tab.index = tabs.size();
            tab.tab = name;
            tabs.add(tab);
        }
    }

    public static MainTabManager getInstance() {
        return INSTANCE;
    }

    public List<MainTabBean> getTabs() {
        // The list itself is returned, so a caller that changes it changes the tabs for everyone.
        return tabs;
    }

    /** The tab at index; the first for an index out of range. */
    public MainTabBean getTab(int index) {
        // An out-of-range index falls back to the first tab: getTab(5) or getTab(-1) both give
        // shelf.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : tabs.get(0);
    }

    /** The tab of that name, or null. */
    public MainTabBean getTab(String name) {
        for (MainTabBean tab : tabs) {
            // The comparison is exact, case included, and a null name matches no tab.
            if (tab.tab.equals(name)) {
                return tab;
            }
        }
        return null;
    }
}
