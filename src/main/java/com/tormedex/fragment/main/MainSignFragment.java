/*
 * onCreateView attaches a default WebViewClient, creates and initializes a WebManager on the
 * WebView, then loads the sign-in url; later lifecycle callbacks forward resume, pause and destroy
 * to that same WebManager. A reload asked for through changeReloadStatus is kept in a flag and
 * done on the next onResume, and other code can put a text in the right-hand title view.
 */
package com.tormedex.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;
import com.tormedex.net.WebManager;

import m2.AppPrefs;

/**
 * The home screen's sign-in tab: the H5 sign-in page (AppPrefs' sign-in url) in a WebView with a
 * WebManager on it.
 */
public class MainSignFragment extends Fragment {
    private WebView webView;
    private WebManager webManager;
    private TextView rightTitleView;
    private String awardId;
    private int awardType;
    private boolean needReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_sign, container, false);
        rightTitleView = view.findViewById(R.id.textView_right);
        webView = view.findViewById(R.id.webView);
        // A WebViewClient with no overrides makes the WebView open followed links itself instead
        // of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webManager = new WebManager(this, webView);
        webManager.init();
        webView.loadUrl(AppPrefs.getInstance(getActivity()).getSignInUrl());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        webManager.resume();
        // Cleared before reloading, so one request gives exactly one reload.
        if (needReload) {
            needReload = false;
            webView.reload();
        }
    }

    @Override
    public void onPause() {
        webManager.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view, not the fragment, since a recreated view gets a new WebView and
        // WebManager.
        webManager.destroy();
        super.onDestroyView();
    }

    public void setAwardType(String id, int type) {
        awardId = id;
        awardType = type;
    }

    /** With needReload the page loads again when the tab comes back. */
    public void changeReloadStatus(boolean needReload, String type) {
        this.needReload = needReload;
    }

    public void showRightTitle(String title, String type) {
        rightTitleView.setText(title);
        rightTitleView.setVisibility(View.VISIBLE);
    }

    public void showRightTitle(String title, int type) {
        showRightTitle(title, String.valueOf(type));
    }
}
