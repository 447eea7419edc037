/*
 * Shows a bottom-anchored, full-width list of chapter blocks and reports the one the user taps.
 * The constructor sizes and places the window. initView binds the list and the cancel text,
 * initData puts a new adapter on the list, and setListener wires the taps. Callers then fill the
 * list through setBlocks and receive the choice through BlockClickListener. The adapter exists
 * only after initData, so setBlocks must come after it.
 */
package app.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.activity.detail.BookDetailChapterSelectorAdapter;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import base.BaseDialog;
import utils.DeviceUtils;

public class ChapterSelectDialog extends BaseDialog {
    public ListView chapterList;
    public Context context;
    public TextView cancelView;
    public BookDetailChapterSelectorAdapter chapterAdapter;
    public BlockClickListener blockClickListener;


    /**
     * Stretches the window to the device's screen width and anchors it at the bottom with its own
     * enter and exit animation; when getWindow returns null these steps are skipped and the dialog
     * keeps the layout from its style.
     */
    public ChapterSelectDialog(@NonNull Context context) {
        super(context, R.style.dialog_normal);
        this.context = context;
        setContentView(R.layout.dz_book_detail_chapter_select);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = DeviceUtils.getScreenWidth(context);

            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Dialog_quit_enter_exit);
        }
        setProperty(1, 1);
    }

    @Override
    public void initData() {
        // Relies on initView having already bound chapterList; a new adapter replaces any rows
        // given earlier through setBlocks.
        chapterAdapter = new BookDetailChapterSelectorAdapter(context);
        chapterList.setAdapter(chapterAdapter);
    }

    @Override
    public void initView() {
        chapterList = (ListView) findViewById(R.id.chapter_list);
        cancelView = (TextView) findViewById(R.id.tv_chapter_cancel);
    }

    @Override
    public void setListener() {
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row as checked in the adapter before closing, then hands the listener
                // the block at that position; with no listener set, a tap only closes the dialog.
                chapterAdapter.setChecked(position);
                dismiss();
                if (blockClickListener != null) {
                    blockClickListener.onBlockClick(chapterAdapter.getItem(position));
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only works once initData has created chapterAdapter; the adapter's resetData decides what an
     * empty or null list shows.
     */
    public void setBlocks(List<BookInfoResBeanInfo.BlockBean> blocks) {
        chapterAdapter.resetData(blocks);
    }

    public void setBlockClickListener(BlockClickListener listener) {
        this.blockClickListener = listener;
    }

    public interface BlockClickListener {
        void onBlockClick(BookInfoResBeanInfo.BlockBean blockBean);
    }
}
