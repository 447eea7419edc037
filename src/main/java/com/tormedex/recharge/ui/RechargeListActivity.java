/*
 * Keeps one RechargePresenter per instance and hands it out through getPresenter.
 */
package com.tormedex.recharge.ui;

import android.os.Bundle;

import base.TitledActivity;
import presenter.RechargePresenter;

/**
 * The recharge list screen; when first opened (not when recreated), its RechargePresenter goes on
 * with the payment (continuePay).
 */
public class RechargeListActivity extends TitledActivity {
    private RechargePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so it already exists if the base class's setup reaches
        // getPresenter.
        presenter = new RechargePresenter(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            presenter.continuePay();
        }
    }

    public RechargePresenter getPresenter() {
        return presenter;
    }
}
