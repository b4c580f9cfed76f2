/*
 * Runs the app's launch sequence. It puts default auth headers on the shared ApiHeaders
 * interceptor, then either reuses a stored user auth or first fetches a client-credentials token.
 * Only after that does it load the event config and then the menus, in two chained background
 * tasks. A successful config is saved and applied to the theme. Successful menus are split into
 * main and drawer lists, saved through PrefsWrapper and loaded into MenuManager; then the cache
 * flag is set and MainActivity opens. On any failure it opens MainActivity when cached data
 * exists, otherwise it shows one reused error dialog.
 */
package com.norrilio.gevx2016.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.exceptions.NoMenuItemsException;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.NetworkUtils;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.api.AccessTokenTransformer;
import com.norrilio.gevx2016.engine.api.ApiHeaders;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.DefaultAuthConfig;
import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.FeaturedItemsResponseWrapper;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.utils.DeviceInfoProvider;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SplashScreenActivity extends BaseActivity {

    private static final String TAG = "SplashScreenActivity";
    /**
     * Intent extra key under which startMainActivity puts the string form of the first stored
     * featured item.
     */
    public static final String BUNDLE_FEATURED_ITEM = "featured-item";

    @Inject
    Bus eventBus;

    @Inject
    WebApiController mWebApiController;

    @Inject
    ApiService apiService;

    @Inject
    Tracker mTracker;

    @Inject
    SessionRepository mSessionRepository;

    AtomicInteger atomicInteger = new AtomicInteger();

    /**
     * Built on the first showNoCachedDataDialog call and reused afterwards, so every later show
     * displays the message passed on that first call.
     */
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Injection must come before the uses of apiService, eventBus, mTracker and
        // mSessionRepository below, which are null until this call.
        getComponent().inject(this);

        final ApiHeaders interceptor = getComponent().provideInterceptor();

        // Default auth is set first so that requests have headers before any token exists,
        // including the client-credentials token request below.
        ApiHeaders.Config.Header header = new ApiHeaders.Config.Header(DefaultAuthConfig.authValue);
        ApiHeaders.Config.Body apiBody = new ApiHeaders.Config.Body(DefaultAuthConfig.body);
        interceptor.setAuthValue(header, apiBody);
        // A stored user auth skips the token request: its header, with the password grant body,
        // replaces the defaults and config loading starts at once.
        final AuthResponse userAuth = PrefsWrapper.getInstance().getAuthContent();
        if (userAuth != null) {
            ApiHeaders.Config.Header userAuthHeader = AccessTokenTransformer.transform(userAuth);
            interceptor.setAuthValue(userAuthHeader, new ApiHeaders.Config.Body(ApiHeaders.getPasswordGrantType()));
            setupAppConfiguration();
        } else {
            // Without user auth, an app token is fetched asynchronously, and config loading starts
            // only from its success callback, so the config and menu requests carry that token's
            // header.
            Call<AccessToken> call = apiService.getAccessToken("client_credentials");
            call.enqueue(new retrofit2.Callback<AccessToken>() {
                @Override
                public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {

                    if (response.isSuccess()) {
                        ApiHeaders.Config.Header tokenHeader = AccessTokenTransformer.transform(response.body());
                        // Only the header is replaced with the fetched token; the body argument is
                        // null on this path.
                        interceptor.setAuthValue(tokenHeader, null);
                        setupAppConfiguration();
                    } else {
                        // An unsuccessful token response shows a dialog only when nothing is
                        // cached; otherwise it opens MainActivity from cache, as a network failure
                        // does in handleRedirectOrFinish.
                        if (PrefsWrapper.getInstance().hasCacheData()) {
                            startMainActivity();
                        } else {
                            showNoCachedDataDialog("Something went wrong...");
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccessToken> call, Throwable t) {
                    // A transport failure goes to the shared fallback: MainActivity when cached,
                    // otherwise the unable-to-load dialog.
                    handleRedirectOrFinish();
                }
            });
        }

        eventBus.register(this);

        AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SplashScreenActivity.class.getSimpleName(), null);

        TextView appVersionView = (TextView) findViewById(R.id.splash_screen_app_version_number);
        // When appVersion throws NameNotFoundException, the version label keeps its layout text
        // and the launch continues.
        try {
            appVersionView.setText(DeviceInfoProvider.appVersion(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The progress dialog appears only on a first run, when no config and menus have ever been
        // cached.
        if (!PrefsWrapper.getInstance().hasCacheData()) {
            showProgressDialogSafe("Configuring application for the first time...");
            Log.d(TAG, "onCreate: Configuring app for the first time");
        }

        if (!PrefsWrapper.getInstance().hasCacheData()) {
            // With no cache and no network, the no-internet dialog replaces the progress dialog at
            // once; the requests already started still run and may later reach
            // handleRedirectOrFinish.
            if (!NetworkUtils.isNetworkAvailable()) {
                dismissProgressDialogSafe();
                showNoCachedDataDialog(getString(R.string.no_internet_first_install));
            }
        } else {
            Log.d(TAG, "onCreate: Hascached data. Checking for updates");
        }

        // Checked again here so that a stored user auth also triggers bookmark sync, independent
        // of the config loading started above.
        final boolean hasUserAuth = PrefsWrapper.getInstance().getAuthContent() != null;
        if (hasUserAuth) {
            syncBookmarks();
        }


    }

    private void syncBookmarks() {
        Log.i(TAG, "syncBookmarks: ");
        // updateBookmarks is called only from this callback, so the update request is issued after
        // the sync attempts have finished.
        mSessionRepository.syncBookmarkedSessions(new SessionRepository.DoneSyncAttemptsCallback() {
            @Override
            public void onDoneAttempts() {
                Log.i(TAG, "onDoneAttempts: ");
                updateBookmarks();
            }
        });
    }

    private void updateBookmarks() {
        Log.i(TAG, "updateBookmarks: ");
        // Both callbacks only log or do nothing, so the bookmark result never affects navigation.
        mSessionRepository.updateSessionBookmarks(getString(R.string.event_id), new SessionRepository.UpdateBookmarksResponseCallback() {
            @Override
            public void onUpdated() {
                Log.i(TAG, "onUpdated: ");
            }

            @Override
            public void onFailed() {

            }
        });
    }


    private void setupAppConfiguration() {
        // The call is built here but executed synchronously in doInBackground; the response, or
        // null after an IOException, reaches onPostExecute on the main thread.
        final Call<EventConfigResponse> eventConfigCall = apiService.requestEventConfig(getString(R.string.event_id));
        AsyncTask<Void, Void, Response<EventConfigResponse>> task = new AsyncTask<Void, Void, Response<EventConfigResponse>>() {

            @Override
            protected Response<EventConfigResponse> doInBackground(Void... params) {
                Response<EventConfigResponse> response = null;
                try {
                    response = eventConfigCall.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(Response<EventConfigResponse> eventConfigReceived) {
                super.onPostExecute(eventConfigReceived);
                // A null response (IO failure) and a non-success HTTP status both end in
                // handleRedirectOrFinish.
                if (eventConfigReceived != null && eventConfigReceived.isSuccess()) {
                    Log.d(TAG, "run: success on eventConfigReceived");
                    EventConfigResponse eventConfig = eventConfigReceived.body();
                    // Defaults are applied before saving, so the stored copy, the applied theme
                    // and ThemeManager all use the same completed object.
                    eventConfig.applyDefaultOnNull(SplashScreenActivity.this);
                    PrefsWrapper.getInstance().saveEventConfig(eventConfig);
                    applyTheme(eventConfig);
                    ThemeManager.getInstance().updateThemeConfig(eventConfig);
                    // The menus request is started only inside the config success branch, so menus
                    // are fetched only after the config has been saved.
                    final Call<ArrayList<MenusResponse>> menusCall = apiService.requestMenus(getString(R.string.event_id));
                    AsyncTask<Void, Void, Response<ArrayList<MenusResponse>>> menuTask = new AsyncTask<Void, Void, Response<ArrayList<MenusResponse>>>() {

                        @Override
                        protected Response<ArrayList<MenusResponse>> doInBackground(Void... params) {
                            Response<ArrayList<MenusResponse>> response = null;
                            try {

                                // Featured items are fetched only when none are stored yet, on the
                                // same background thread before the menus call; an IOException
                                // there skips the menus call and leaves the response null.
                                if (PrefsWrapper.getInstance().getFeaturedItemsResponseWrapper() == null) {
                                    prePopulateFeaturedItems();
                                }

                                response = menusCall.execute();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return response;
                        }

                        @Override
                        protected void onPostExecute(Response<ArrayList<MenusResponse>> menusResponse) {
                            super.onPostExecute(menusResponse);
                            if (menusResponse != null && menusResponse.isSuccess()) {
                                List<MenusResponse> menusResponses = menusResponse.body();
                                // An empty menu list counts as a failure just like an unsuccessful
                                // response.
                                if (!ValidationUtil.isEmpty(menusResponses)) {
                                    boolean isProcessingSuccessful = processMenusResponse(menusResponses);
                                    if (isProcessingSuccessful) {
                                        // The cache flag is set only after config and menus have
                                        // both been saved, so hasCacheData being true means one
                                        // full load has succeeded before.
                                        PrefsWrapper.getInstance().setHasCache(true);
                                        startMainActivity();
                                    } else {
                                        // processMenusResponse may already have shown a dialog;
                                        // the fallback reuses the same dialog field, so the same
                                        // dialog instance is shown again.
                                        handleRedirectOrFinish();
                                    }
                                } else {
                                    Log.d(TAG, "run: fail on onMenusResponseReceived");
                                    handleRedirectOrFinish();
                                }
                            } else {
                                Log.d(TAG, "run: fail on onMenusResponseReceived");
                                handleRedirectOrFinish();
                            }
                        }
                    };

                    menuTask.execute();


                } else {
                    Log.d(TAG, "run: fail on eventConfigReceived");
                    handleRedirectOrFinish();
                }
            }
        };

        task.execute();
    }

    /**
     * Shared fallback for the failure paths: with data cached by an earlier run it opens
     * MainActivity on that data; otherwise it shows the unable-to-load dialog.
     */
    private void handleRedirectOrFinish() {
        if (PrefsWrapper.getInstance().hasCacheData()) {
            startMainActivity();
        } else {
            showNoCachedDataDialog(getString(R.string.error_dialog_unable_to_load_app));
        }
    }

    /**
     * Runs on a background thread. An unsuccessful response stores nothing, so the next launch
     * that finds no stored wrapper tries again. An IOException propagates to the caller.
     */
    private void prePopulateFeaturedItems() throws IOException {
        Call<List<FeaturedItem>> featuredItemsCall = apiService.requestFeaturedItems(getString(R.string.event_id));
        Response<List<FeaturedItem>> featuredItemsResponse = featuredItemsCall.execute();
        if (featuredItemsResponse != null && featuredItemsResponse.isSuccess()) {
            FeaturedItemsResponseWrapper featuredItemsResponseWrapper = new FeaturedItemsResponseWrapper(featuredItemsResponse.body(), ResponseStatus.SUCCESS);
            PrefsWrapper.getInstance().saveFeaturedItemsResponse(featuredItemsResponseWrapper);
        }
    }


    private void startMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);

        // Only the first featured item is passed, as its toString form, and only when a non-empty
        // list is stored.
        if (PrefsWrapper.getInstance().getFeaturedItemsResponseWrapper() != null) {
            FeaturedItemsResponseWrapper featuredItemsResponseWrapper = PrefsWrapper.getInstance().getFeaturedItemsResponseWrapper();
            if (!ValidationUtil.isEmpty(featuredItemsResponseWrapper.getFeaturedItems())) {
                mainIntent.putExtra(BUNDLE_FEATURED_ITEM, featuredItemsResponseWrapper.getFeaturedItems().get(0).toString());
            }
        }

        startActivity(mainIntent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finish removes the splash screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    /**
     * @param menusResponse list of the entire menu
     * @return false if the data was not processed or was in an invalid state, else true
     */
    private boolean processMenusResponse(List<MenusResponse> menusResponse) {
        boolean isSuccess = false;
        try {
            // An IllegalStateException or NoMenuItemsException thrown anywhere in this block is
            // caught below and leaves the result false without showing a dialog.
            MenuManager.validateTabMenuItems(menusResponse);

            MenusResponse mainMenuResponse = null;
            Map<String, List<MenuItem>> drawerMenuResourceSubItems = new HashMap<>();
            List<MenuItem> drawerMenuItemList = new ArrayList<>();
            for (MenusResponse currentItem : menusResponse) {
                // The first menu with location "main" is kept. Each "drawer" menu overwrites the
                // drawer list, so the last one wins, while the sub-item map accumulates entries
                // from every drawer menu.
                if (currentItem.getLocation().equalsIgnoreCase("main") && mainMenuResponse == null) mainMenuResponse = currentItem;
                if (currentItem.getLocation().equalsIgnoreCase("drawer")) {
                    drawerMenuItemList = currentItem.getItems();
                    if (drawerMenuItemList != null) {
                        for (MenuItem item : drawerMenuItemList) {
                            for (MenusResponse menu : menusResponse) {
                                // A drawer item whose link id equals a menu's id maps that id to
                                // the menu's items; for example, a drawer item linking id "a" plus
                                // a menu with id "a" holding two items gives the entry "a" mapped
                                // to those two items.
                                if (item.getLink().id.equals(menu.getId())) {
                                    drawerMenuResourceSubItems.put(menu.getId(), menu.getItems());
                                }
                            }
                        }
                    }
                }
            }

            if (mainMenuResponse != null) {
                List<MenuItem> mainMenuItems = mainMenuResponse.getItems();
                if (mainMenuItems != null) {
                    // The drawer list stays empty when no drawer menu exists. It is saved to prefs
                    // before MenuManager is populated, so the cache and the in-memory menus hold
                    // the same lists.
                    PrefsWrapper.getInstance().saveProfileDrawerMenuItems(drawerMenuItemList);
                    PrefsWrapper.getInstance().saveProfileDrawerMenuResourceSubItems(drawerMenuResourceSubItems);
                    PrefsWrapper.getInstance().saveMainMenuItems(mainMenuItems);

                    // now populate the prepared objects
                    MenuManager.populateProfileDrawerMenuItems(drawerMenuItemList);
                    MenuManager.populateProfileDrawerMenuResourceSubItems(drawerMenuResourceSubItems);
                    MenuManager.populateMainMenuItems(mainMenuItems);

                    MenuManager.populateAllMenuItems(menusResponse);

                    isSuccess = true;
                } else {
                    // A main menu with no item list and no main menu at all show different
                    // messages; both return false.
                    showNoCachedDataDialog(getString(R.string.error_dialog_unable_to_load_app_data_missing));
                }
            } else {
                showNoCachedDataDialog(getString(R.string.error_dialog_unable_to_load_app));
            }

        } catch (IllegalStateException illegalState) {
            illegalState.printStackTrace();
        } catch (NoMenuItemsException nomenuException) {
            nomenuException.printStackTrace();
        }


        return isSuccess;
    }

    private void showNoCachedDataDialog(String message) {
        // With cached data nothing is shown, because the callers' fallback opens MainActivity
        // instead.
        if (!PrefsWrapper.getInstance().hasCacheData()) {
            if (dialog == null) {
                AlertDialog.Builder builder = getAlertDialogBuilder(message);
                dialog = builder.create();
            }
            dialog.show();
        }
    }

    /**
     * Builds a local notifications entry whose link has only a resource name; no request is made.
     */
    public MenuItem getDummyNotificationListItem() {
        MenuItem notificationItem = new MenuItem();
        notificationItem.setName("Notifications");
        LinkItem link = new LinkItem();
        link.resourceName = "notifications";
        notificationItem.setLink(link);
        return notificationItem;
    }


}
