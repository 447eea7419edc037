/*
 * onCreate sets the layout, looks up the title, content and mask views and makes this the click
 * listener of both buttons before it calls init, so subclasses find every field set there. onClick
 * picks the hook by view id; neither the hooks nor onClick dismiss the dialog, so an override has
 * to do that.
 */
package com.tormedex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;

/**
 * A prompt with a title, a content text and cancel and confirm buttons, which call onCancel and
 * onConfirm. Subclasses fill it in init(), which runs when the dialog is first shown.
 */
public class CustomDialogNew extends Dialog implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    /** Dims the dialog in night mode; subclasses decide when it shows. */
    public View mMaskView;

    /**
     * theme is a style resource id, passed straight to Dialog.
     */
    public CustomDialogNew(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_new);
        titleView = findViewById(R.id.tv_dialog_title);
        contentView = findViewById(R.id.tv_dialog_content);
        mMaskView = findViewById(R.id.view_dialog_mask);
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(this);
        init();
    }

    public void init() {
    }

    /**
     * Works only after onCreate; before the dialog is first shown, contentView is still null.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    /** Margins of the dialog's content inside its window, in pixels. */
    public void setMargin(int left, int top, int right, int bottom) {
        View root = findViewById(R.id.dialog_custom_root);
        // The cast requires the root's layout params to be MarginLayoutParams; this too needs
        // onCreate to have run.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        root.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_cancel) {
            onCancel();
        } else if (v.getId() == R.id.btn_dialog_confirm) {
            onConfirm();
        }
    }

    public void onCancel() {
    }

    public void onConfirm() {
    }
}
