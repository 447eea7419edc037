/*
 * Only watches touches; every event still reaches ScrollView, so normal scrolling is unchanged.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A scroll view that tells its listener when it is pulled up at its end. */
public class UpDampScrollView extends ScrollView {

    public ScrollViewListener scrollViewListener;
    private float downY;

    public UpDampScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press stores its Y; on release the listener fires if the finger rose more than a fifth
        // of the height and the content cannot scroll further down, e.g. height 1000 px, press at
        // 800, release at 550: 250 > 200.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downY - ev.getY() > getHeight() / 5f
                && !canScrollVertically(1) && scrollViewListener != null) {
            scrollViewListener.onPullUp(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface ScrollViewListener {
        void onPullUp(boolean isScroll);
    }
}
