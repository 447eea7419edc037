/*
 * Builds its whole view in code, one TextView with the bookstore string, and ignores the container
 * since nothing is inflated.
 */
package com.tormedex.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianzhong.qdxs01.R;

/**
 * The home screen's bookstore tab; it shows its name.
 */
public class MainStoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context carries the host's theme to this view.
        TextView content = new TextView(inflater.getContext());
        content.setText(R.string.str_bookstore);
        return content;
    }
}
