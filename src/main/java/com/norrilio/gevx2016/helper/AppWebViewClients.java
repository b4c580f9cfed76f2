package com.norrilio.gevx2016.helper;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.sessiondetail.SessionDetailPresenter;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;

/**
 * Handles links tapped in a session's description: a link to a session set (".../sessionsets/{id}")
 * opens that set's agenda, tel: and mailto: open the dialer and the mail app, anything else opens
 * outside the app. The description itself never navigates away.
 */
public class AppWebViewClients extends WebViewClient {

    private final SessionDetailFragment mFragment;
    private final SessionDetailPresenter mPresenter;

    public AppWebViewClients(SessionDetailFragment fragment, SessionDetailPresenter presenter) {
        this.mFragment = fragment;
        this.mPresenter = presenter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Slashes on both sides match only a whole path segment of that name, e.g.
        // ".../{name}/42", not a longer word that contains it.
        String sessionSets = "/" + ActigageFragmentFactory.SupportedResourcePage.SESSION_SETS.getResourceName() + "/";
        // Checked before the scheme tests, so a session-set link stays in the app whatever its
        // scheme.
        if (url.contains(sessionSets) && uri.getLastPathSegment() != null) {
            // The last path segment is taken as the session set id, e.g. "42" from
            // ".../{name}/42".
            mPresenter.onSessionSetLinkClicked(uri.getLastPathSegment());
            return true;
        }

        Intent intent;
        if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, uri);
        } else if (url.startsWith("mailto:")) {
            intent = new Intent(Intent.ACTION_SENDTO, uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // startActivity on a fragment no longer added throws IllegalStateException, so the tap is
        // dropped instead.
        if (mFragment.isAdded()) {
            mFragment.startActivity(intent);
        }
        // Always true, so the WebView itself never loads the tapped URL.
        return true;
    }
}
