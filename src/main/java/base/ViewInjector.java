/*
 * The view is cast to ViewGroup, so a BaseView that is not one fails with ClassCastException.
 * Inflating into the group attaches the layout before initView looks it up.
 */
package base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Builds a BaseView: inflates its layout into it, then runs initView, initData and setListener. */
public class ViewInjector {

    public static void inject(BaseView view) {
        ViewGroup group = (ViewGroup) view;
        LayoutInflater.from(group.getContext()).inflate(view.getLayoutRes(), group);
        view.initView();
        view.initData();
        view.setListener();
    }
}
