/*
 * Tests QuitRecommendDialog, which shows one BookSimpleBean (name, author, hot count,
 * introduction, at most two tags and a cover loaded from coverWap) and sends its confirm, cancel
 * and cover taps to a QuitRecommendListener. It also checks that a second tap within 500 ms is
 * ignored and how the tag views hide when there are fewer tags.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.BookSimpleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuitRecommendDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Records listener callbacks in the order they arrive, shared by all dialogs a test creates.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * There is no show() here: the tests expect bindBook alone to make the dialog visible.
     */
    private QuitRecommendDialog showBook(BookSimpleBean book) {
        QuitRecommendDialog dialog = new QuitRecommendDialog(activity);
        dialog.setClickListener(new QuitRecommendDialog.QuitRecommendListener() {
            @Override
            public void clickConfirm() {
                calls.add("confirm");
            }

            @Override
            public void clickCancel() {
                calls.add("cancel");
            }

            @Override
            public void imageClick() {
                calls.add("image");
            }
        });
        dialog.bindBook(book);
        return dialog;
    }

    private static BookSimpleBean book() {
        BookSimpleBean book = new BookSimpleBean();
        book.bookName = "River Town";
        book.author = "Lin";
        book.hot = 120;
        book.introduction = "A quiet story.";
        // Three tags are given, but only tv_mark_1 and tv_mark_2 exist, so the third is expected
        // to be left out.
        book.tags = Arrays.asList("Urban", "Romance", "Extra");
        // A file URI to a drawable in the source tree lets the cover load without any network.
        book.coverWap = new File("src/main/res/drawable/ic_open_notify_success.png").toURI().toString();
        return book;
    }

    private static String text(QuitRecommendDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void bindBookShowsTheBookWithTwoTagsAndEachButtonReachesListener() throws Exception {
        QuitRecommendDialog dialog = showBook(book());
        assertTrue(dialog.isShowing());
        assertEquals("River Town", text(dialog, R.id.tv_bookName));
        assertEquals("Lin", text(dialog, R.id.textView_author));
        assertEquals("120", text(dialog, R.id.tv_hot));
        assertEquals("A quiet story.", text(dialog, R.id.tv_recommend_brief));
        assertEquals("Urban", text(dialog, R.id.tv_mark_1));
        assertEquals("Romance", text(dialog, R.id.tv_mark_2));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_mark_2).getVisibility());

        ImageView cover = (ImageView) dialog.findViewById(R.id.img_book_cover);
        // The cover is loaded asynchronously, so the test polls for up to 5 seconds and idles the
        // main looper between checks so the loaded image can be set.
        long end = System.currentTimeMillis() + 5000;
        while (cover.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the cover url's image is loaded into the view", cover.getDrawable());
        assertEquals(64, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());

        // Each button is tapped on a new dialog, because a tap closes the dialog it was on; the
        // listener list must end up as confirm, cancel, image.
        dialog.findViewById(R.id.button_sure).performClick();
        assertFalse(dialog.isShowing());
        showBook(book()).findViewById(R.id.button_cancel).performClick();
        showBook(book()).findViewById(R.id.img_book_cover).performClick();
        assertEquals(Arrays.asList("confirm", "cancel", "image"), calls);
    }

    @Test
    public void aSecondTapWithin500msIsIgnored() throws Exception {
        QuitRecommendDialog dialog = showBook(book());
        View sure = dialog.findViewById(R.id.button_sure);
        sure.performClick();
        // The second tap comes at once, inside the 500 ms window, so the listener is called only
        // once.
        sure.performClick();
        assertEquals(Arrays.asList("confirm"), calls);

        // Thread.sleep passes real time: 510 ms is past the 500 ms window, so the next tap counts
        // again.
        Thread.sleep(510);
        sure.performClick();
        assertEquals(Arrays.asList("confirm", "confirm"), calls);
    }

    @Test
    public void oneTagHidesTheSecondAndNoTagsHideBoth() {
        BookSimpleBean book = book();
        book.tags = Arrays.asList("Urban");
        QuitRecommendDialog dialog = showBook(book);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_mark_1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_mark_2).getVisibility());

        // Binding again on the same dialog with null tags must hide both tag views, not just leave
        // the earlier ones.
        book.tags = null;
        dialog.bindBook(book);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_mark_1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_mark_2).getVisibility());
    }
}
