/*
 * Its only behaviour is a background of the dialog_mask colour, set once in the constructor.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dianzhong.qdxs01.R;

/**
 * A translucent dark layer laid over a view to dim it in the reader's mask mode.
 */
public class MaskView extends View {

    /**
     * Takes an AttributeSet, the constructor that layout inflation uses.
     */
    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.dialog_mask));
    }
}
