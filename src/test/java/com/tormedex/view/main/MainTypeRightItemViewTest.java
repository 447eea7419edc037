/*
 * Checks that MainTypeRightItemView fills its title, detail and mark from either a topic bean or a
 * category item bean passed to setData. It also checks how the mark's colour and visibility follow
 * mark_color and mark_msg.
 */
package com.tormedex.view.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import com.tormedex.bean.MainTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTypeRightItemViewTest {

    @Test
    public void eachItemTypeShowsItsTitleDetailAndMark() {
        MainTypeRightItemView view = new MainTypeRightItemView(RuntimeEnvironment.getApplication());
        MainTypeBean.CategoryTopicBean topic = new MainTypeBean.CategoryTopicBean();
        topic.actionTitle = "Weekly picks";
        topic.actionDes = "New every Monday";
        topic.mark_msg = "HOT";
        topic.mark_color = "#00ff00";
        view.setData(topic, "page", 1, 1, "m", "b", 0);
        assertEquals("Weekly picks", view.nameView.getText().toString());
        assertEquals("New every Monday", view.detailsView.getText().toString());
        assertEquals("HOT", view.dotView.getText().toString());
        // "#00ff00" parses to 0xFF00FF00, the value of Color.GREEN.
        assertEquals(Color.GREEN, view.dotView.color);

        MainTypeBean.CategoryDetailItemBean item = new MainTypeBean.CategoryDetailItemBean();
        item.title = "Romance";
        item.details = "1200 books";
        item.mark_msg = "NEW";
        item.mark_color = "not a colour";
        view.setData(item, "page", 2, 2, "m", "b", 0);
        assertEquals("Romance", view.nameView.getText().toString());
        assertEquals("1200 books", view.detailsView.getText().toString());
        // A colour string that cannot be parsed leaves the mark red.
        assertEquals(Color.RED, view.dotView.color);

        item.mark_msg = "";
        view.setData(item, "page", 2, 2, "m", "b", 0);
        // An empty mark message hides the mark altogether.
        assertEquals(View.GONE, view.dotView.getVisibility());
    }
}
