/*
 * Adds three build hooks and a show gate to Android's Dialog. Subclasses fill their views through
 * the hooks, can stop show by overriding canShow, and can move the window with setProperty.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app's dialogs: setContentView binds the views, fills them and wires the listeners, in that
 * order, so a subclass may rely on initView having run in initData and setListener.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be set before the hooks run, so that findViewById in initView finds its
        // views.
        super.setContentView(layoutResID);
        initView();
        initData();
        setListener();
    }

    /**
     * Offsets the window by x and y pixels from the place its gravity gives it.
     */
    public void setProperty(int x, int y) {
        Window window = getWindow();
        // The window can be null, in which case the dialog is not moved.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
    }

    /**
     * Consulted by show: a dialog that answers false stays hidden.
     */
    public boolean canShow() {
        return true;
    }

    @Override
    public void show() {
        if (canShow()) {
            super.show();
        }
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();
}
