/*
 * Implementers must be ViewGroups, because ViewInjector casts to one, and each one also serves as
 * its own click listener.
 */
package base;

import android.view.View;

/**
 * A view whose content ViewInjector.inject builds: getLayoutRes is inflated into it, then initView,
 * initData and setListener run.
 */
public interface BaseView extends View.OnClickListener {

    int getLayoutRes();

    void initView();

    void initData();

    void setListener();
}
