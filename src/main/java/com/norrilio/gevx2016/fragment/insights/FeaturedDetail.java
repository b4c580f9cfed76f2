/*
 * Shows the detail page of one featured item inside the insights tab by rendering its HTML in a
 * WebView. The item travels in the arguments as Gson JSON and is restored in onCreate. Each time
 * the fragment becomes visible, loadData clears the WebView and asks the web API for the page
 * detail by the item's link id. The answer arrives on the Otto bus in
 * onPageDetailsResponseReceived, which renders the fresh HTML; offline loads and failed answers
 * fall back to the page stored in the database, with the WebView in cache-only mode. The fragment
 * stays on the bus from onCreate to onDestroy.
 */
package com.norrilio.gevx2016.fragment.insights;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.NetworkUtils;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.events.PageDetailResponseWrapper;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.PageDetail;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/***
 * Feature Detail page
 */
public class FeaturedDetail extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the item as JSON and onCreate reads it back.
     */
    private static final String FEATURED_ITEM = "featured-item";
    @Inject
    WebApiController webApiController;
    @Inject
    DatabaseManager databaseManager;
    @Inject
    Bus mBus;
    private WebView webView;
    private View mToolbar;
    private ProgressBar progressBar;
    private FeaturedItem mFeaturedItem;
    private TextView detailTitleTV;

    @Nullable
    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Nullable
    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Nullable
    @Override
    protected View getToolbarView() {
        return null;
    }

    public FeaturedDetail() {
        // Required empty public constructor
    }


    /**
     * Serializes the item with Gson rather than as a Parcelable, so the fragment can be recreated
     * from its arguments alone.
     */
    public static FeaturedDetail newInstance(FeaturedItem item) {
        FeaturedDetail fragment = new FeaturedDetail();
        Bundle args = new Bundle();
        args.putString(FEATURED_ITEM, new Gson().toJson(item, FeaturedItem.class));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because mBus is an injected field and would still be null
        // when register is called.
        getFragmentComponent().inject(this);
        // Registered on every create and unregistered in onDestroy.
        mBus.register(this);
        if (getArguments() != null) {
            // With no arguments, mFeaturedItem stays null, and loadData, loadCachedWebData and
            // setMenuVisibility all dereference it.
            mFeaturedItem = new Gson().fromJson(getArguments().getString(FEATURED_ITEM), FeaturedItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_featured_detail, container, false);
        initialize(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Looks up and themes the header views, prepares the WebView and wires the back button; it
     * runs from onCreateView, so the activity is available for the cache path.
     */
    private void initialize(View v) {
        detailTitleTV = (TextView) v.findViewById(R.id.fragment_page_header_title);
        mToolbar = v.findViewById(R.id.toolbar);
        //initialize theme manager for header color
        ThemeManager.getInstance().applyBGColorToView(v.findViewById(R.id.llUnderline), ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(detailTitleTV, ThemeManager.ThemeColor.Secondary);
        ThemeManager.getInstance().applyEventLogo((ImageView)v.findViewById(R.id.toolbarLogo));
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        webView = (WebView) v.findViewById(R.id.webView);
        // JavaScript is turned on because the page HTML loaded later may depend on scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        setWebViewCacheProperties(webView);
        Button btnBack = (Button) v.findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation is delegated to the parent tab container instead of the
                // activity's back stack.
                getInsightsFragementTab().popFragment();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the same item, converted to a menu item, to a WebPageFragment through the parent
        // tab, with false as the replaceFragment flag, unlike moveFeaturedDetail.
        getInsightsFragementTab().replaceFragment(WebPageFragment.newInstance(MenuItemTransformer.transform(mFeaturedItem)), false);
    }

    private void setWebViewCacheProperties(WebView webView){
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024); //5MB seting
        // The app cache lives in the activity's cache directory, so it is cleared together with
        // the app's other cache files.
        webView.getSettings().setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses the cache only when entries are still valid; loadCachedWebData later
        // switches to LOAD_CACHE_ONLY and a successful response switches it back.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Bus handler that sets the header title from any FeaturedItem posted on the bus;
     * detailTitleTV is set only after initialize has run.
     */
    @Subscribe
    public void onFeaturedItemReceived(FeaturedItem item){
        detailTitleTV.setText(item.title);
    }

    @Subscribe
    public void onPageDetailsResponseReceived(final PageDetailResponseWrapper responseWrapper) {
        if (responseWrapper.getResponseStatus() == ResponseStatus.SUCCESS && responseWrapper.getPageDetail() != null) {
            // isAdded guards getActivity, which returns null once the fragment is detached, and
            // runOnUiThread is used because the handler may be called off the main thread.
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restores the normal cache mode in case an earlier fallback left the
                        // WebView in LOAD_CACHE_ONLY.
                        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        webView.loadDataWithBaseURL(null, responseWrapper.getPageDetail().getPageHtmlWithImage(), "text/html", "UTF-8", null);
                    }
                });
            }
        }
        else{
            // Any non-success status or empty page falls back to the stored page detail, if one
            // exists.
            loadCachedWebData();
        }
    }

    private void loadData() {
        if (webView != null) {
            // Blanks the WebView first so the previous page is not shown while the new one loads.
            webView.loadUrl("about:blank");
            if (!NetworkUtils.isNetworkAvailable()) {
                // The cached page is shown right away, but the request below is still sent, so a
                // later successful response replaces it.
                loadCachedWebData();
            }

            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setProgress(progress);
                    // At 100 the bar is hidden; any lower value, for example 40, shows it again
                    // and updates its level.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else if (progress < 100) {
                        progressBar.setVisibility(View.VISIBLE);

                    }
                }
            });
            // The request is skipped when the link has no id, and the WebView then shows only what
            // was already loaded.
            if (mFeaturedItem.link.id != null) {
                webApiController.requestPageDetail(mFeaturedItem.link.id);
            }
        }
    }

    private void loadCachedWebData() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                //if end user is not connected to the internet and cache is expired , then retrieve
                //cached data
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                // Without a link id, or with nothing stored for it, the WebView keeps its current
                // content.
                if (mFeaturedItem.link.id != null) {
                    PageDetail detail = databaseManager
                            .getPageDetail(mFeaturedItem.link.id);
                    if (detail != null) {
                        webView.loadDataWithBaseURL(null, detail.getPageHtmlWithImage(), "text/html", "UTF-8", null);
                    }
                }
                }
            });
        }
    }


    /**
     * Called when the fragment's visibility changes in its container; each time it becomes
     * visible, the page is reloaded and a screen view is reported with the item's title.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            loadData();
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker, FeaturedDetail.class.getSimpleName(), mFeaturedItem.title);
        }
    }

    public InsightsFragementTab getInsightsFragementTab() {
        // The cast assumes this fragment is always hosted by InsightsFragementTab; any other
        // parent throws ClassCastException.
        return ((InsightsFragementTab) getParentFragment());
    }

}
