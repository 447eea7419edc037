/*
 * Builds a payment-check dialog through chained setters that fill views found in initView. The
 * message and postscript rows start hidden and appear only once their setter is called. The
 * confirm button's action comes entirely from the listener handed to setConfirmButton. The close
 * icon is the only view for which this class dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PayCheckDialog extends base.BaseDialog implements View.OnClickListener {

    public PayCheckDialog(Context context) {
        super(context, R.style.dialog_menu);
        setContentView(R.layout.dialog_pay_check);
        setProperty(1, 1);
    }

    public ImageView closeIcon;
    public TextView msgText;
    public Button okButton;
    public TextView psText;

    public PayCheckDialog setConfirmButton(String text, final View.OnClickListener listener){
        // An empty string falls back to a fixed default label; any other value, null included, is
        // passed to the button as is.
        if ("".equals(text)){
            okButton.setText("确定");
        }else{
            okButton.setText(text);
        }
        // With a null listener no handler is attached, so any earlier one on the button stays. The
        // wrapper does not dismiss the dialog, so the listener must do that if needed.
        if (listener!=null){
            okButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return this;
    }

    public PayCheckDialog setPsText(String ps){
        psText.setVisibility(View.VISIBLE);
        psText.setText(ps);
        return  this;
    }

    public PayCheckDialog setMsgText(String msg){
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(msg);
        return  this;
    }



    @Override
    public void initData() {
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        closeIcon = (ImageView) findViewById(R.id.imageView_close);
        msgText = (TextView) findViewById(R.id.textview_msg);
        psText = (TextView) findViewById(R.id.textview_ps);
        okButton = (Button) findViewById(R.id.button_ok);

        msgText.setVisibility(View.GONE);
        psText.setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener() {
        closeIcon.setOnClickListener(this);
    }




}
