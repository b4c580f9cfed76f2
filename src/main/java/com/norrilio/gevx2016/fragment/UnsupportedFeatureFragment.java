/*
 * Shows a placeholder screen for a menu item that has no screen of its own. newInstance packs the
 * title and message into the fragment's arguments, and onCreateView inflates the layout and puts
 * the message in when one is given.
 */
package com.norrilio.gevx2016.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;

import java.util.List;

/**
 * Placeholder for a menu item the app has no screen for; shows the given message, or a default
 * one when it is empty.
 */
public class UnsupportedFeatureFragment extends BaseFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public static Fragment newInstance(String title, String message) {
        UnsupportedFeatureFragment fragment = new UnsupportedFeatureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unsupported_feature, container, false);
        // A fragment made with the plain constructor has no arguments, so a null Bundle is allowed
        // and simply leaves the layout's own text.
        String message = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        // TextUtils.isEmpty is true for both null and "", so either case keeps the default message
        // from the layout.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.unsupported_feature_message)).setText(message);
        }
        return view;
    }

    /**
     * The three overrides return null because this screen lists no backgrounds, texts or toolbar
     * for BaseFragment.onResume to colour.
     */
    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    protected View getToolbarView() {
        return null;
    }
}
