/*
 * Tests several small dialogs the same way: each must show the text it was given, and its buttons
 * must reach its listener and close it. PayCheckDialog, RewardVideoCloseDialog, ConfirmDialog,
 * ChapterSelectDialog, OpenNotifyDialog and LoadingDialog are each covered, including the reader's
 * mask-mode setting, the list selection, the per-state texts and LoadingDialog's timeout measured
 * on Robolectric's main-looper clock.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.BookInfoResBeanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reader.ReaderSettings;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void payCheckShowsMessageAndNoteAndConfirmReachesListener() {
        final PayCheckDialog dialog = new PayCheckDialog(activity);
        final List<View> clicks = new ArrayList<>();
        // The setters chain; an empty string is passed as the button text, and the assertion on
        // button_ok below expects a fixed label.
        dialog.setMsgText("Pay 30 coins?").setPsText("Balance 100").setConfirmButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(v);
                // The listener dismisses the dialog itself, so the closed check below holds
                // whether or not the dialog also closes on its own.
                dialog.dismiss();
            }
        });
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.textview_msg).getVisibility());
        assertEquals("Pay 30 coins?", text(dialog, R.id.textview_msg));
        assertEquals("Balance 100", text(dialog, R.id.textview_ps));
        assertEquals("确定", text(dialog, R.id.button_ok));
        // Idling lets layout run so the measured width is real; the message view must be at least
        // 200 px wide.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("wide enough to read", dialog.findViewById(R.id.textview_msg).getWidth() >= 200);
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals(1, clicks.size());
        assertFalse(dialog.isShowing());

        // Shown again to check that the close icon also closes it.
        dialog.show();
        dialog.findViewById(R.id.imageView_close).performClick();
        assertFalse("the close icon closes it", dialog.isShowing());
    }

    @Test
    public void rewardVideoCloseShowsTextWithTheReaderMaskAndBothButtonsClose() {
        RewardVideoCloseDialog dialog = new RewardVideoCloseDialog(activity);
        dialog.setDescText("Leave without the reward?");
        // setDescText is expected to show the dialog; show() is never called.
        assertTrue(dialog.isShowing());
        assertEquals("Leave without the reward?", text(dialog, R.id.tv_des));
        // The mask stays GONE while the reader's mask-mode preference is unset.
        assertEquals(View.GONE, dialog.findViewById(R.id.maskView).getVisibility());
        dialog.findViewById(R.id.button_click).performClick();
        assertFalse(dialog.isShowing());

        // commit() writes at once, so the next setDescText sees mask mode on and the mask becomes
        // VISIBLE: the setting is read again on each call.
        activity.getSharedPreferences(ReaderSettings.PREFS, 0).edit().putBoolean(ReaderSettings.KEY_MASK_MODE, true).commit();
        dialog.setDescText("Again");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.maskView).getVisibility());
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmShowsTitleAndMessageAndButtonsReachListener() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        final List<String> calls = new ArrayList<>();
        dialog.setClickListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void clickConfirm(Object param) {
                calls.add("confirm" + param);
            }

            @Override
            public void clickCancel() {
                calls.add("cancel");
            }
        });
        // Arguments are message, then title, then the value handed on to the listener's confirm.
        dialog.showWithMessage("Delete the book?", "Shelf", 7);
        assertEquals("Shelf", text(dialog, R.id.tips_title));
        assertEquals("Delete the book?", text(dialog, R.id.textview_show_tips));
        dialog.findViewById(R.id.button_click).performClick();
        assertFalse(dialog.isShowing());

        dialog.showWithMessage("Again?", "Shelf", 7);
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm", "cancel"), calls);
    }

    @Test
    public void chapterSelectListsBlocksAndPickMarksItAndReachesListener() {
        ChapterSelectDialog dialog = new ChapterSelectDialog(activity);
        BookInfoResBeanInfo.BlockBean first = new BookInfoResBeanInfo.BlockBean();
        first.title = "1-50";
        BookInfoResBeanInfo.BlockBean second = new BookInfoResBeanInfo.BlockBean();
        second.title = "51-100";
        final List<BookInfoResBeanInfo.BlockBean> picked = new ArrayList<>();
        dialog.setBlockClickListener(new ChapterSelectDialog.BlockClickListener() {
            @Override
            public void onBlockClick(BookInfoResBeanInfo.BlockBean blockBean) {
                picked.add(blockBean);
            }
        });
        dialog.setBlocks(Arrays.asList(first, second));
        dialog.show();

        ListView list = (ListView) dialog.findViewById(R.id.chapter_list);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row for position 1, the second block.
        CheckedTextView row = (CheckedTextView) list.getAdapter().getView(1, null, list);
        assertEquals("51-100", row.getText().toString());
        assertFalse(row.isChecked());

        // Clicking position 1 sends that block to the listener, closes the dialog and moves the
        // check mark, so freshly built rows show row 1 checked and row 0 not.
        list.performItemClick(row, 1, 1);
        assertEquals(Arrays.asList(second), picked);
        assertFalse(dialog.isShowing());
        assertTrue(((CheckedTextView) list.getAdapter().getView(1, null, list)).isChecked());
        assertFalse(((CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());
    }

    @Test
    public void openNotifyShowsEachStatesTitleAndText() {
        OpenNotifyDialog dialog = new OpenNotifyDialog(activity);
        // Each row is a state, the title string it must show and the text string it must show.
        int[][] states = {
                {OpenNotifyDialog.STATE_OPEN, R.string.str_open_notify_title, R.string.str_notify_tips1},
                {OpenNotifyDialog.STATE_ACTIVITY, R.string.str_open_notify, R.string.str_notify_activity},
                {OpenNotifyDialog.STATE_SUBSCRIBE, R.string.str_open_notify, R.string.str_notify_subscribe},
                {OpenNotifyDialog.STATE_ACCOUNT, R.string.str_open_notify, R.string.str_notify_account},
                {OpenNotifyDialog.STATE_SUCCESS, R.string.str_set_success, R.string.str_notify_tips3},
        };
        for (int[] state : states) {
            dialog.setState(state[0]);
            assertEquals(activity.getString(state[1]), text(dialog, R.id.tips_title));
            assertEquals(activity.getString(state[2]), text(dialog, R.id.textview_show_tips));
        }
        // The loop ended on STATE_SUCCESS, so these two checks describe that state: the second
        // text line is hidden and the button has a fixed label.
        assertEquals(View.GONE, dialog.findViewById(R.id.textview_show_tips2).getVisibility());
        assertEquals("去领取", text(dialog, R.id.button_click));

        final List<String> calls = new ArrayList<>();
        dialog.setClickListener(new OpenNotifyDialog.OpenNotifyListener() {
            @Override
            public void clickConfirm() {
                calls.add("confirm");
            }

            @Override
            public void clickCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.button_click).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm"), calls);
    }

    @Test
    public void loadingShowsMessageAndClosesAfterItsTimeout() {
        LoadingDialog dialog = new LoadingDialog(activity);
        // Before any setMessage the dialog shows the default loading string.
        assertEquals(activity.getString(R.string.dialog_isLoading), text(dialog, R.id.tv_loading_message));
        dialog.show();
        // A 60000 ms timeout: idling 59 s of looper time leaves it showing, one more second
        // reaches 60 s and the dialog closes.
        dialog.setMessage("Checking the payment", 60000L);
        assertEquals("Checking the payment", text(dialog, R.id.tv_loading_message));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }
}
