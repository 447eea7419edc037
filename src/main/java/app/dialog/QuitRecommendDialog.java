/*
 * Presents a single book recommendation and reports the user's choice through
 * QuitRecommendListener. The recommendation shows the cover, name, author, hot count, introduction
 * and up to two tags. bindBook fills the views found in initView, logs a ydqtjbg event and shows
 * the dialog itself. Clicks on the two buttons and on the cover all pass through one debounced
 * onClick, which closes the dialog before calling the listener.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.bean.BookSimpleBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import tracking.EventTracker;
import m2.ImageLoader;

/**
 * Des：退出推荐弹窗
 *
 */
public class QuitRecommendDialog extends base.BaseDialog implements View.OnClickListener {

    public Activity activity;
    public Button cancelButton;
    public Button sureButton;
    public QuitRecommendListener clickListener;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView authorText;
    public TextView tagText1;
    public TextView tagText2;
    public TextView hotText;
    public TextView introText;

    /**
     * Time in milliseconds of the last click that onClick acted on; 0 means none yet.
     */
    public long lastClickTime = 0;

    public QuitRecommendDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_quit_recommend);
        setProperty(1, 1);

    }

    public void bindBook(BookSimpleBean book) {
        // A null book skips all view updates, but the event is still logged and the dialog is
        // still shown with whatever the views held before.
        if (book != null) {
            ImageLoader.getInstance().load(activity, coverImage, book.coverWap);
            bookNameText.setText(book.bookName);
            authorText.setText("" + book.author);
            // A hot count of 0 or an empty introduction hides its view; a later book with them
            // shows it again.
            if (book.hot != 0) {
                hotText.setText("" + book.hot);
                hotText.setVisibility(View.VISIBLE);
            } else {
                hotText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(book.introduction)) {
                introText.setText(book.introduction);
                introText.setVisibility(View.VISIBLE);
            } else {
                introText.setVisibility(View.GONE);
            }

            List<String> tags = book.tags;
            // Only the first two tags are shown. Two or more fill both labels, exactly one hides
            // the second label, and none hides both.
            if (tags != null && tags.size() > 0) {
                if (tags.size() > 1) {
                    tagText1.setText(tags.get(0));
                    tagText1.setVisibility(View.VISIBLE);
                    tagText2.setText(tags.get(1));
                    tagText2.setVisibility(View.VISIBLE);
                } else {
                    tagText1.setText(tags.get(0));
                    tagText1.setVisibility(View.VISIBLE);
                    tagText2.setVisibility(View.GONE);
                }
            } else {
                tagText1.setVisibility(View.GONE);
                tagText2.setVisibility(View.GONE);
            }
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "0");
        EventTracker.getInstance().trackEvent("ydqtjbg", hashMap,"");
        // The caller does not need to call show; binding a book displays the dialog.
        show();
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        introText = (TextView) findViewById(R.id.tv_recommend_brief);
        coverImage = (ImageView) findViewById(R.id.img_book_cover);
        bookNameText = (TextView) findViewById(R.id.tv_bookName);
        authorText = (TextView) findViewById(R.id.textView_author);
        tagText1 = (TextView) findViewById(R.id.tv_mark_1);
        tagText2 = (TextView) findViewById(R.id.tv_mark_2);
        hotText = (TextView) findViewById(R.id.tv_hot);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        sureButton = (Button) findViewById(R.id.button_sure);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // 500ms 内的重复点击不处理
        if (currentTime - lastClickTime > 500) {
            // The dismissal comes before the listener call, so the listener runs with the dialog
            // already closing.
            dismiss();
            if (v != null) {
                int id = v.getId();
                if (id == R.id.button_cancel) {
                    // clickListener must be set by this point; the three ids match the three views
                    // registered in setListener.
                    clickListener.clickCancel();
                } else if (id == R.id.button_sure) {
                    clickListener.clickConfirm();
                } else if (id == R.id.img_book_cover) {
                    clickListener.imageClick();
                }
            }
            // Only handled clicks move the timestamp, so ignored clicks do not extend the quiet
            // period.
            lastClickTime = currentTime;
        }
        // Analytics click tracking runs for every click, including ignored ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void setListener() {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }


    public void setClickListener(QuitRecommendListener listener) {
        clickListener = listener;
    }

    public interface QuitRecommendListener {
        void clickConfirm();

        void clickCancel();

        void imageClick();
    }
}
