/*
 * Shows one app page in a WebView under a themed title bar, either as HTML stored for a page id or
 * as the link of a menu item. onCreateView injects dependencies, registers an event-bus listener
 * and then starts loading. For pages content, cached HTML from the database is shown first and a
 * page-detail API request follows; its result comes back through the bus and replaces the HTML.
 * Link taps are routed by shouldOverrideUrlLoading to the dialer, mail, native fragments or
 * outside viewers. Web file inputs go through onShowFileChooser, a storage permission request and
 * a camera-or-content chooser, whose callback and photo path live in static fields of
 * MainActivity.
 */
package com.norrilio.gevx2016.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFragment;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.NetworkUtils;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.events.PageDetailResponseWrapper;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.PageDetail;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * A fragment that load webview and some extra UI
 */
public abstract class BaseWebViewFragment extends BaseFragment implements AnalyticsInfo, ViewPagerBackPressedListener {
    /**
     * Title bar text; set from getToolbarTitle for pages content, later replaced by the fetched
     * page name, and hidden for web links.
     */
    protected TextView tvTitle;
    protected LinearLayout llUnderline;
    private ProgressBar progressBar;
    private WebView webView;
    private Utils utils;
    private static final String TAG = "BaseWebViewFragment";
    /**
     * Menu entry for this screen; must be set through setMenuItem before the view is created,
     * because initialize checks it to choose the back button and loadWebFromUrl reads its link.
     */
    protected MenuItem menuItem;
    /**
     * Holds the anonymous subscriber so that onDestroyView unregisters the same instance that
     * onCreateView registered.
     */
    private Object mBusEventListener;
    @Inject
    ApiService apiService;

    @Inject
    DatabaseManager databaseManager;

    @Inject
    WebApiController apiController;

    @Inject
    Bus eventBus;

    private View dividerContainer;

    /**
     * Views paired with theme colours, handed to BaseFragment through getTextViewThemeConfigs and
     * getBackgroundThemeConfigs; initialize adds one entry to each list.
     */
    private ArrayList<ThemeConfig> themeConfigsTextView = new ArrayList<ThemeConfig>();
    private ArrayList<ThemeConfig> themeConfigsBackGround = new ArrayList<ThemeConfig>();

    public BaseWebViewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: eventBus, used a few lines below, stays null until this call
        // fills it.
        getFragmentComponent().inject(this);
        // The listener is registered before loadData runs, so the page-detail response that
        // loading may request cannot arrive before anyone listens for it.
        mBusEventListener = new Object() {
            @Subscribe
            public void onPageDetailReceived(final PageDetailResponseWrapper responseWrapper) {
                // Filters events by page id before touching the UI; an event without a page
                // detail is for no page and is skipped.
                if (responseWrapper.getPageDetail() != null
                        && getPageId().equalsIgnoreCase(responseWrapper.getPageDetail().id)) {
                    // isAdded guards getActivity, which is null once the fragment is detached; the
                    // UI update is posted to the main thread, so it works whichever thread posted
                    // the event.
                    if(isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed response leaves the content already shown untouched;
                                // pageDetail cannot be null further down, because the outer check
                                // already required it.
                                if (responseWrapper == null || responseWrapper.getResponseStatus() != ResponseStatus.SUCCESS) {
                                    return;
                                }
                                PageDetail pageDetail = responseWrapper.getPageDetail();
                                if (tvTitle != null && pageDetail != null) {
                                    // An empty or missing name keeps the title set earlier from
                                    // getToolbarTitle.
                                    if (pageDetail.name != null && !pageDetail.name.isEmpty()) {
                                        tvTitle.setText(pageDetail.name.toUpperCase());
                                    }
                                }
                                Log.d("WEB_TEST", "pageId: " + getPageId() + " loading latest data");
                                // Replaces the cached HTML shown by loadWebDataFromContent with
                                // the freshly fetched page.
                                loadData(pageDetail.getPageHtmlWithImage());
                            }
                        });
                    }
                }
            }
        };
        eventBus.register(mBusEventListener);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_page_detail, container, false);
        initialize(rootView);
        loadData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected View getToolbarView() {
        return null;
    }
    // Support fragments may use only the lower 8 bits of a permission request code.
    private static final int PERMISSION_WRITE_EXTERNAL = 100;

    /**
     * Resumes the upload that onShowFileChooser paused for WRITE_EXTERNAL_STORAGE. The loop stops
     * at the first entry that is either denied or granted, so with the single permission requested
     * that entry decides: denial cancels the pending upload, a grant opens the camera-or-content
     * chooser. An empty result array runs neither branch and leaves mFilePathCallback pending.
     * Other request codes reach only the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode) {
            case PERMISSION_WRITE_EXTERNAL: {
                for(int i=0; i<grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(getActivity(), "Unable to perform upload", Toast.LENGTH_SHORT).show();
                        // Completes the pending file callback, so the page's file input works again.
                        if (MainActivity.mFilePathCallback != null) {
                            MainActivity.mFilePathCallback.onReceiveValue(null);
                            MainActivity.mFilePathCallback = null;
                        }
                        break;
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        handleIntentStuff();
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns true when it moved the WebView back to an earlier non-blank history entry, false to
     * let the caller handle the back press. Offsets start at -1 and step further back while the
     * WebView can still reach them. Example: history [about:blank, page] with page current; offset
     * -1 is the blank entry loaded by loadData, offset -2 is out of range, so the loop ends and
     * false is returned.
     */
    @Override
    public boolean handleBackPress() {
        // The copy is a snapshot, so its indices describe the history as it stood before
        // goBackOrForward runs.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        String currentUrl = null;
        int currentIndex = -1;
        // walk back past blank entries to the first real page
        while(webView.canGoBackOrForward(currentIndex)) {
            if(!backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + currentIndex).getUrl().equals("about:blank")) {
                webView.goBackOrForward(currentIndex);
                currentUrl = backForwardList.getItemAtIndex(-currentIndex).getUrl();
                Log.e("tag", "first non empty" + currentUrl);
                break;
            }
            currentIndex--;
        }
        return currentUrl != null;
    }

    /**
     * Finds the views and applies theme colours and web settings; must run before loadData, which
     * uses webView, progressBar and tvTitle.
     */
    private void initialize(View v) {
        utils = new Utils(getActivity());
        tvTitle = (TextView) v.findViewById(R.id.fragment_page_header_title);
        llUnderline = (LinearLayout) v.findViewById(R.id.ll_bottom);
        dividerContainer = v.findViewById(R.id.page_detail_divider);
        // Colours are applied directly once and also recorded in the config lists, so
        // BaseFragment's theme handling can apply them again.
        ThemeManager.getInstance().applyBGColorToView(llUnderline, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(tvTitle, ThemeManager.ThemeColor.Secondary);
        themeConfigsTextView.add(new ThemeConfig(tvTitle, ThemeManager.ThemeColor.Secondary));
        themeConfigsBackGround.add(new ThemeConfig(llUnderline, ThemeManager.ThemeColor.Primary));
        applyBackgroundThemeConfig();
        applyTextViewThemeConfig();
        // Main tabs hide the back button; any other screen, and every screen while MenuManager is
        // not yet initialised, shows it.
        if (MenuManager.isInited() && MenuManager.isMainTab(menuItem)) {
            getParentActivity().hideBackButton();
        }else {
            getParentActivity().showBackButton();
        }

        webView = (WebView) v.findViewById(R.id.webView);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        setWebViewCacheProperties(webView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a recreated view does not leave its old
        // listener on the bus.
        eventBus.unregister(mBusEventListener);
    }

    private void hideHeader() {
        tvTitle.setVisibility(View.GONE);
        llUnderline.setVisibility(View.GONE);
    }

    /**
     * Each load starts from about:blank, clearing earlier content; handleBackPress skips these
     * blank entries. Resource pages shows stored HTML under the title bar, web loads the menu link
     * with the header hidden, and any other value, or null, leaves the blank page.
     */
    private void loadData() {
        webView.loadUrl("about:blank");
        Log.d("WEB_TEST", "pageId: " + getPageId() + " loading blank");
        // A new client per load, bound to the progressBar that initialize must already have found.
        webView.setWebViewClient(new AppWebViewClients(progressBar));
        setClientWithProgressBar(webView);
        if (getResourceName() != null && getResourceName().equalsIgnoreCase("pages")) {
            tvTitle.setText(getToolbarTitle() != null ? getToolbarTitle().toUpperCase() : "");
            tvTitle.setOnClickListener(null);
            loadWebDataFromContent();
        } else if (getResourceName() != null && getResourceName().equalsIgnoreCase("web")) {
            loadWebFromUrl();
            hideHeader();
        }
    }

    private void setClientWithProgressBar(WebView webView) {
        // Replaces any earlier chrome client; the progress bar itself is driven by
        // AppWebViewClients, not by this client.
        webView.setWebChromeClient(new WebChromeClient() {

            // These untagged openFileChooser overloads are not overrides; all store the
            // single-file callback and use FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Old-style single-file uploads skip the permission and camera steps and open a
                // plain content picker whose result goes to MainActivity.
                MainActivity.mFileChooserCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), MainActivity.FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                MainActivity.mFileChooserCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), MainActivity.FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                MainActivity.mFileChooserCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), MainActivity.FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A still-pending earlier callback is answered with null first, so the earlier
                // request is finished before the shared slot is reused.
                if (MainActivity.mFilePathCallback != null) {
                    MainActivity.mFilePathCallback.onReceiveValue(null);
                }
                MainActivity.mFilePathCallback = filePathCallback;
                boolean result = true;

                int hasStoragePermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Without the permission, returning true keeps mFilePathCallback pending until
                // onRequestPermissionsResult resumes the flow.
                if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_WRITE_EXTERNAL
                    );
                } else {
                    // With the permission already granted the chooser opens at once, and its
                    // outcome becomes the return value.
                    result = handleIntentStuff();
                }
                return result;
            }

        });
    }

    @Nullable
    private boolean handleIntentStuff() {
        boolean result = true;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                File photoFile = createImageFile();
                // Stores the previous mCameraPhotoPath value, before it is reassigned just below.
                takePictureIntent.putExtra("PhotoPath", MainActivity.mCameraPhotoPath);
                if (photoFile != null) {
                    // The prefix turns the absolute path into a file URI string, e.g.
                    // /storage/Pictures/img_1.jpg becomes file:/storage/Pictures/img_1.jpg.
                    MainActivity.mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    startActivityForResultForMedia(takePictureIntent);
                } else {
                    result = false;
                }
            } catch (IOException ex) {
                // Nothing is started on this path, and the false result reaches onShowFileChooser
                // or is ignored when called from onRequestPermissionsResult.
                Log.e(TAG, "Image file creation failed", ex);
                result = false;
            }
        } else {
            // No camera app: the chooser offers content selection only.
            startActivityForResultForMedia(null);
        }
        return result;
    }

    /**
     * Builds a system chooser whose main option picks any openable file of any type and whose
     * extra option, when given, is the camera intent; null gives an empty extra list.
     */
    private void startActivityForResultForMedia(Intent takePictureIntent) {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");
        Intent[] intentArray;
        if(takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Started on the activity with FILECHOOSER_RESULTCODE, so the result reaches MainActivity,
        // not this fragment.
        getActivity().startActivityForResult(chooserIntent, MainActivity.FILECHOOSER_RESULTCODE);
    }

    /**
     * Names the file img_, then the local time as yyyyMMdd_HHmmss, then _, to which createTempFile
     * adds a unique part and .jpg, in the shared Pictures directory; IOException is thrown when
     * the file cannot be created there.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Loads the menu link: with no link id the link url is used when present, otherwise the id
     * itself is the address. An id whose text after the last dot is pdf, in any letter case, is
     * wrapped in an online document viewer address; e.g. .../guide.PDF gives extension PDF. A dot
     * at index 0 gives no extension, so .pdf alone loads directly. Expects menuItem and its link
     * to be set.
     */
    private void loadWebFromUrl() {
        if (menuItem.getLink().id == null) {
            if (menuItem.getLink().url != null) {
                webView.loadUrl(menuItem.getLink().url);
            }
        } else {
            String newurl = "";
            String extension = "";
            int i = menuItem.getLink().id.lastIndexOf('.');
            if (i > 0) {
                extension = menuItem.getLink().id.substring(i + 1);
            }
            if (extension.equalsIgnoreCase("pdf")) {
                newurl = "https" +  "://docs.google.com/viewer?url=";
            }
            webView.loadUrl(newurl + menuItem.getLink().id);
        }
    }

    private void loadWebFromPageApi(String pageId) {
        // A null id sends no request; the reply returns through the event bus to the listener
        // created in onCreateView.
        if (pageId != null) {
            Log.d("WEB_TEST", "pageId: " + getPageId() + " API requested");
            apiController.requestPageDetail(pageId);
        }
    }

    /**
     * Cache mode follows connectivity: offline, cached resources are used even when stale. The
     * stored page detail is then read asynchronously; on success it is shown at once and the API
     * is still asked for a fresher copy, otherwise only the API request is made. Both paths run on
     * the main thread and are dropped when the fragment has no activity.
     */
    private void loadWebDataFromContent() {
        if (NetworkUtils.isNetworkAvailable()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        DatabaseManager.getInstance().queryPageDetailAsync(getPageId(), new DatabaseManager.QueryResultListener() {
            @Override
            public void onQueryFinished(final BaseModel baseModel, DatabaseManager.QueryResultStatus status) {
                if (baseModel instanceof PageDetail && (status == DatabaseManager.QueryResultStatus.SUCCESSFUL)) {
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("WEB_TEST", "pageId: " + getPageId() + " load from cache");
                                loadData(((PageDetail)baseModel).getPageHtmlWithImage());
                                loadWebFromPageApi(getPageId());
                            }
                        });
                    }
                } else if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // request For api
                            loadWebFromPageApi(getPageId());
                        }
                    });
                }
            }
        });
    }

    /**
     * Resolves a link into a native fragment off the main thread through ActigageFragmentFactory
     * and apiService; an IOException yields null, which leaves the current screen unchanged.
     */
    private class FragmentTransformAsync extends AsyncTask<Void, Void, Fragment> {
        private String url;

        public FragmentTransformAsync(String url) {
            this.url = url;
        }

        @Override
        protected Fragment doInBackground(Void... params) {
            Fragment fragment = null;
            try {
                fragment = ActigageFragmentFactory.generateFragmentFromUrl(apiService, url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        protected void onPostExecute(Fragment fragment) {
            super.onPostExecute(fragment);
            // The new fragment is shown only when this fragment sits inside a
            // BaseContainerFragment; otherwise the result is dropped.
            if (fragment != null && (getParentFragment() instanceof BaseContainerFragment)) {
                ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
            }
        }
    }

    /**
     * Shows the progress bar from page start to page finish and decides which link taps leave the
     * WebView.
     */
    public class AppWebViewClients extends WebViewClient {
        private ProgressBar progressBar;

        public AppWebViewClients(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Returning true stops the WebView from loading the url itself. Web resources intercept
         * nothing. Otherwise checks run in order and the first match wins: tel and mailto open the
         * dialer or mail app, native-capable urls and any url containing pages become fragments,
         * .pdf or .ppt links open in a document viewer in a fixed browser package, drive links in
         * that package. Remaining urls are reported to analytics, then opened externally for pages
         * resources or loaded in place otherwise.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean overriding = false;
            if (!getResourceName().equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.WEB.getResourceName())) {
                if (url.startsWith("tel:")) {
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), url);
                    Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(tel);
                    return overriding = true;
                } else if (url.startsWith("mailto:")) {
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), url);
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(i);
                    return overriding = true;
                } else if (ActigageFragmentFactory.urlSupportedForNative(url)) {
                    new FragmentTransformAsync(url).execute();
                    return overriding = true;
                } else if (url.contains("pages")) {
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), url);
                    // e.g. ".../pages/42" opens page "42" over this one.
                    new FragmentTransformAsync(url).execute();
                    return overriding = true;
                } else if (url.contains(".pdf") || url.contains(".ppt")) {
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=" + url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Restricts the view intent to that single browser package instead of letting
                    // the system pick an app.
                    intent.setPackage("com.android.chrome");
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                    return overriding = true;
                } else if (url.contains("drive.google")) {
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.chrome");
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }

                    return overriding = true;
                }
                AnalyticsTrackerUtil.sendScreenViewReport(mTracker, WebPageFragment.class.getSimpleName(), url);

                if (getResourceName().equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.PAGES.getResourceName())) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                    return overriding = true;
                }
            }
            return overriding;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 5*1024*1024 = 5,242,880 bytes of application cache, stored in the activity's cache
     * directory; JavaScript, file and content access are enabled for every page this WebView
     * loads.
     */
    private void setWebViewCacheProperties(WebView webView) {
        webView.getSettings().setAppCacheMaxSize(5*1024*1024);
        webView.getSettings().setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    /**
     * Subclasses supply the title text, the resource kind (pages or web) and the page id used for
     * database lookup, API requests and event filtering.
     */
    public abstract String getToolbarTitle();
    public abstract String getResourceName();
    public abstract String getPageId();

    /**
     * Call before the view is created; see the menuItem field for what reads it.
     */
    protected void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return themeConfigsBackGround;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return themeConfigsTextView;
    }

    /**
     * Reports a screen view, labelled with the toolbar title, each time the fragment's menu is
     * made visible.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker, "WebView", getToolbarTitle());
        }
    }

    /**
     * Reports the framework android.webkit.WebViewFragment class as the screen name, the same for
     * every subclass.
     */
    @Override
    public Class getScreenViewName() {
        return WebViewFragment.class;
    }

    @Override
    public String getEventLabel() {
        return getToolbarTitle();
    }

    /**
     * Posts the load to run on the UI thread 200 ms later, so callers on any thread can use it; a
     * null base URL makes the page's base about:blank.
     */
    public void loadData(final String data) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadDataWithBaseURL(null, data, "text/html; charset=utf-8", "UTF-8", null);
            }
        }, 200);
    }
}
