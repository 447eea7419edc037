/*
 * watch connects one Watcher to the view's global-layout and scroll-changed events and to its
 * attach and detach. Every event runs check, which works out whether the view is visible now. It
 * fires onShow or onHide only when that differs from the last state it reported, so repeated
 * events never repeat a callback.
 */
package util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when a view comes into sight on the screen and when it leaves it. */
public class ViewVisibilityHelper {

    public interface VisibilityListener {
        void onShow();

        void onHide();
    }

    /** Checks at once and again on each layout or scroll while the view stays attached. */
    public static void watch(final View view, final VisibilityListener listener) {
        final Watcher watcher = new Watcher(view, listener);
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(watcher);
        observer.addOnScrollChangedListener(watcher);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                watcher.check();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listeners are removed through the view's current observer before the last
                // check.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
                v.getViewTreeObserver().removeOnScrollChangedListener(watcher);
                // This last check after the listeners are removed lets a hidden state be reported
                // as the view leaves.
                watcher.check();
            }
        });
        // The first check runs at once, which covers a view that is already on screen.
        watcher.check();
    }

    private static final class Watcher implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
        private final View view;
        private final VisibilityListener listener;
        /**
         * shown starts false, so the first visible check fires onShow, and a view that is never
         * visible never gets onHide.
         */
        private boolean shown;

        Watcher(View view, VisibilityListener listener) {
            this.view = view;
            this.listener = listener;
        }

        void check() {
            // Three things must hold: the view is attached, it and all its ancestors are VISIBLE
            // (isShown), and some part of it lies on screen. A view scrolled fully out fails only
            // the last, getGlobalVisibleRect.
            boolean visible = view.isAttachedToWindow() && view.isShown() && view.getGlobalVisibleRect(new Rect());
            if (visible != shown) {
                shown = visible;
                if (visible) {
                    listener.onShow();
                } else {
                    listener.onHide();
                }
            }
        }

        @Override
        public void onGlobalLayout() {
            check();
        }

        @Override
        public void onScrollChanged() {
            check();
        }
    }
}
