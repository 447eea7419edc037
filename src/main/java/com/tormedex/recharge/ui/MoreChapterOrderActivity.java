/*
 * Declares only finishSelf.
 */
package com.tormedex.recharge.ui;

import base.TitledActivity;

/**
 * The screen that orders several chapters at once; it shows its title.
 */
public class MoreChapterOrderActivity extends TitledActivity {

    /**
     * Public, so other objects holding this screen can close it.
     */
    public void finishSelf() {
        finish();
    }
}
