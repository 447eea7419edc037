/*
 * onCreate builds the WebView, attaches a WebManager and loads the url, and the lifecycle methods
 * forward resume, pause and destroy to the manager. The public setters change the screen's state
 * from outside, and onBackPressed, onResume and the share bar read that state: back can be
 * blocked, back can close the page instead of going back in history, and a return to the screen
 * can reload the page. Touches are recorded on their way to the views, so the last tap can be read
 * back.
 */
package com.tormedex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.net.WebManager;

import base.DialogHost;
import check.StringChecks;
import wx.WxShareParam;

/**
 * The H5 page screen: a WebView with a WebManager on it, loading the "url" extra ("notiTitle" is
 * its title; with "paramAppend" the device's request parameters are appended to the url as its "json"
 * parameter).
 */
public class CenterDetailActivity extends DialogHost {
    public static final int SHARE_SIGN_GIVE_AWARD_TYPE = 1;

    private WebView webView;
    private WebManager webManager;
    private TextView rightTitleView;
    private TextView shareView;
    private String awardId;
    private int awardType;
    private boolean needReload;
    private boolean backFinishPage;
    private boolean canBackClick = true;
    /**
     * Holds down x, down y, up x and up y of the last finished tap, filled in by
     * dispatchTouchEvent.
     */
    private final float[] motionEventData = new float[4];
    /**
     * This is set on the first ACTION_UP and never cleared, so getMotionEventData returns null
     * only before any tap has finished.
     */
    private boolean hasMotionEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.textView_title)).setText(intent.getStringExtra("notiTitle"));
        rightTitleView = findViewById(R.id.textView_right);
        shareView = findViewById(R.id.textView_share);
        webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webManager = new WebManager(this, webView, (String) null, intent.getStringExtra("web"));
        webManager.init();
        webManager.setOnRefreshListener(new WebManager.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asked for through the manager reloads the page currently shown, not
                // the original url.
                webView.reload();
            }
        });
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            if (intent.getBooleanExtra("paramAppend", false)) {
                // Uri.encode keeps the parameters' JSON intact as a single query value.
                url = StringChecks.appendParam(url, "json", Uri.encode(WebManager.getRequestWebParams(this)));
            }
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webManager.resume();
        // The flag is cleared before reloading, so each changeReloadStatus(true) gives one reload.
        if (needReload) {
            needReload = false;
            webView.reload();
        }
    }

    @Override
    protected void onPause() {
        webManager.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is closed first, so it is not left attached to a destroyed screen.
        dismissDialog();
        webManager.destroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is only recorded and then passed on, so touches reach the views unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            motionEventData[0] = ev.getX();
            motionEventData[1] = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            motionEventData[2] = ev.getX();
            motionEventData[3] = ev.getY();
            hasMotionEvent = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // After shieldBackGesture with any value but 1, back does nothing until a call with 1.
        if (!canBackClick) {
            return;
        }
        // With backFinishPage set, the first back skips the WebView history and closes the screen.
        if (!backFinishPage && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** The touch's down x, down y, up x and up y of the last tap, or null before any. */
    public float[] getMotionEventData() {
        // A copy is returned, so callers cannot change the stored values.
        return hasMotionEvent ? motionEventData.clone() : null;
    }

    public void setAwardType(String id, int type) {
        awardId = id;
        awardType = type;
    }

    /** With needReload the page loads again when the screen comes back. */
    public void changeReloadStatus(boolean needReload, String type) {
        // This takes effect on the next onResume, after the screen has been left and then returns.
        this.needReload = needReload;
    }

    public void operClientBackClick(int operator) {
        // Only 1 acts, as a back press with the same checks as the device's back key; any other
        // value does nothing.
        if (operator == 1) {
            onBackPressed();
        }
    }

    public void setBackFinishPage(boolean backFinishPage) {
        this.backFinishPage = backFinishPage;
    }

    public void shieldBackGesture(int isCanBackClick) {
        // Only 1 allows back; any other value blocks it.
        canBackClick = isCanBackClick == 1;
    }

    public void showRightTitle(String title, String type) {
        // Once shown, the right title stays visible, since nothing in this class hides it again.
        rightTitleView.setText(title);
        rightTitleView.setVisibility(View.VISIBLE);
    }

    public void showRightTitle(String title, int type) {
        // The number is turned into text and passed to the string form.
        showRightTitle(title, String.valueOf(type));
    }

    /** Shows the share bar; a tap on it sends the page's share text through Android's send intent. */
    public void showShare(final WxShareParam wxBean) {
        // Each call replaces the click listener, so the latest share text is the one sent.
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, wxBean.content);
                // A chooser lets the user pick the app each time, with str_share as its title.
                startActivity(Intent.createChooser(send, getString(R.string.str_share)));
            }
        });
    }

    public void hideShareView() {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        shareView.setVisibility(View.GONE);
    }
}
