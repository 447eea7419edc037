package com.tormedex.recharge.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import presenter.RechargePresenter;

/**
 * The recharge list screen; its RechargePresenter carries the payment (continuePay).
 */
public class RechargeListActivity extends Activity {
    private RechargePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RechargePresenter(this);
        TextView content = new TextView(this);
        content.setText(getTitle());
        setContentView(content);
    }

    public RechargePresenter getPresenter() {
        return presenter;
    }
}
