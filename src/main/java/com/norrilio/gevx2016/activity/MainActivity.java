/*
 * Hosts the app's main screen: a tab pager of container fragments, a toolbar and a profile drawer.
 * onCreate themes the window, injects dependencies, binds views and builds the drawer.
 * onPostCreate then wires the tab layout and the pager and fills the tabs from MenuManager. Tab
 * changes, drawer clicks, deep-link intents and bus events all route new fragments into the
 * current tab's BaseContainerFragment. currentPosition and onBackPressedListener track which tab
 * is active, and performBackPress uses them to decide between going back inside a tab, jumping to
 * the first tab, or leaving. Unread-notification counts arrive through NotificationRepository and
 * update the tab badge, the toolbar badge, the drawer and the launcher icon.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.nekocode.badge.BadgeDrawable;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.drawer.ProfileDrawerAdapter;
import com.norrilio.gevx2016.activity.drawer.ProfileDrawerHeader;
import com.norrilio.gevx2016.activity.drawer.ProfileDrawerMenuItemsViewHolder;
import com.norrilio.gevx2016.activity.drawer.util.ProfileDrawerUtil;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.PubNubManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.MoreTabWrapper;
import com.norrilio.gevx2016.events.ViewSessionClickEvent;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.AnalyticsInfo;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.UnsupportedFeatureFragment;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.TabItem;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.myschedule.MyScheduleActivity;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.search.SearchActivity;
import com.norrilio.gevx2016.services.RegistrationIntentService;
import com.norrilio.gevx2016.ticket.EventTicketFragment;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.norrilio.gevx2016.utils.GooglePlayAvailabilityUtils;
import com.norrilio.gevx2016.widget.NonSwipeableViewPager;
import com.norrilio.gevx2016.widget.SmartFragmentStatePagerAdapter;
import com.norrilio.gevx2016.widget.TabLayout;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ProfileDrawerMenuItemsViewHolder.DrawerItemClickListener, NotificationRepository.NotificationCountUpdateListener {
    private static final String TAG = "MainActivity";
    /**
     * Passed to setOffscreenPageLimit, so up to five pages on each side of the current one stay
     * alive.
     */
    public static final int VIEW_PAGER_MAX_OFFSET = 5;
    public static final String KEY_LINK_ITEM = "link-item";

    public static final int REQUEST_CODE_MY_SCHED = 100;
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * The file-chooser callbacks and camera path below are static and are consumed in
     * onActivityResult. Each callback is cleared there after it receives a value.
     */
    static WebView mWebView;
    public static ValueCallback<Uri> mFileChooserCallback;
    public static ValueCallback mUploadMessage;
    public static ValueCallback<Uri[]> uploadMessage;
    public static ValueCallback<Uri[]> mFilePathCallback;
    public static String mCameraPhotoPath;
    public static final int REQUEST_SELECT_FILE = 1000;


    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;
    @Bind(R.id.btnSearch)
    ImageView btnSearch;
    @Bind(R.id.btnProfile)
    ImageView btnProfile;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.toolbar_badge)
    TextView  toolbarBadge;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @Bind(R.id.nav_view)
    NavigationView navigationView;

    private NonSwipeableViewPager mViewPager;
    private TabLayout tabLayout;
    private View tabShadow;

    private View                 profileView;
    private ViewGroup            mRootViewContainer;
    private ImageView            mBackgroundImageView;
    private ProfileDrawerAdapter mDrawerAdapter;
    private TabPagerAdapter      mTabPagerAdapter;
    /**
     * Remembers the last drawer entry opened, so clicking the same entry again only closes the
     * drawer. performBackPress and the profile entry reset it to null.
     */
    private String               mLastResourceNameClickedFromNavDrawer;
    /**
     * Points at the fragment of the selected tab. performBackPress asks it first whether it
     * consumed the back press.
     */
    private BackPressedListener  onBackPressedListener;
    private OnToolbarBackListener onToolbarBackListener;

    public interface BackPressedListener {

        boolean onBackPressed();

        void moveToFirstFragment();

        boolean hasFragmentBackStack();
    }

    public interface OnToolbarBackListener {

        boolean isBackable();
    }

    @Inject
    Bus                 eventBus;
    @Inject
    Tracker             mTracker;
    @Inject
    DatabaseManager     mDatabaseManager;
    @Inject
    NotificationRepository mNotificationRepository;

    /**
     * Created in onCreate on the main thread's looper, so runnables posted from other threads run
     * on the UI thread.
     */
    private Handler mHandler;

    /**
     * Filled in onPostCreate with the tab layout and returned through getBackgroundThemeConfigs.
     */
    private ArrayList<ThemeConfig> themeConfigs = new ArrayList<>();

    /**
     * Index of the selected tab. Both page listeners read it as the previous tab before
     * overwriting it.
     */
    public int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null. The theme is only applied when a stored event configuration exists.
        EventConfigResponse eventConfigResponse = PrefsWrapper.getInstance().getEventConfig();

        mHandler = new Handler(Looper.myLooper());

        List<MenuItem> menuItems = PrefsWrapper.getInstance().getMainMenuItems();
        // Loads the stored main menu into MenuManager once. This is skipped when the list is empty
        // or MenuManager is already filled.
        if(!ValidationUtil.isEmpty(menuItems)&& !MenuManager.isInited()) {
            MenuManager.populateMainMenuItems(menuItems);
        }

        if(eventConfigResponse != null) {
            applyTheme(eventConfigResponse);
        }
        // Injection has to come before eventBus.register and the repository call below, because
        // those fields are null until injected.
        getComponent().inject(this);
        setContentView(R.layout.activity_main);

        // Runs after setContentView so that every bound id exists in the inflated layout.
        ButterKnife.bind(this);

        eventBus.register(this);

        // Unregistered in onDestroy, like eventBus.
        mNotificationRepository.registerNotificationCountChangeListener(this);

        String stringStartDate = ThemeManager.getInstance().getEventConfig().getStartDate();

        Log.i(TAG, "onCreate: " + stringStartDate);

        PubNubManager.getInstance().recoverMissedNotification(this, getApplicationContext()
                .getString(R.string.event_id));

        mRootViewContainer = (ViewGroup) findViewById(R.id.main_root_container);

        // With a custom toolbar the bar is white, so the three icons are tinted black. Otherwise
        // the bar takes the primary theme color.
        if (Config.Toolbar.isCustomToolbar()) {
            ThemeManager.getInstance()
                    .applyBGColorToView(mToolBar, ThemeManager.ThemeColor.White);
            btnBack.setColorFilter(Color.rgb(0, 0, 0));
            btnSearch.setColorFilter(Color.rgb(0, 0, 0));
            btnProfile.setColorFilter(Color.rgb(0, 0, 0));
        } else {
            ThemeManager.getInstance().applyBGColorToView(mToolBar, ThemeManager.ThemeColor.Primary);
        }

        // The drawer header must be inflated before setupDrawer and setupProfile, which both look
        // up views inside profileView.
        profileView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        setupDrawer();
        setupProfile();
        View topbar = profileView.findViewById(R.id.top_bar);
        ThemeManager.getInstance().applyBGColorToView(topbar, ThemeManager.ThemeColor.Primary);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabShadow = findViewById(R.id.tabShadow);

        // The tabs fade from 20% to full opacity over 1.5 s, starting 2 s after creation.
        AlphaAnimation tabFadeIn = new AlphaAnimation(0.2f, 1.0f);
        tabFadeIn.setDuration(1500);
        tabFadeIn.setStartOffset(2000);
        tabLayout.startAnimation(tabFadeIn);

        themeConfigs.add(new ThemeConfig(tabLayout, ThemeManager.ThemeColor.Primary));

        ThemeManager.getInstance().applyEventLogo(toolbarLogo);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackPress();
            }
        });

        btnSearch.setVisibility(Config.Toolbar.shouldShowSearch() ? View.VISIBLE : View.GONE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
            }
        });

        // setupTabViewPager registers listeners on tabLayout, so it must run after tabLayout is
        // found above. populateTabs throws if the adapter it creates does not exist yet.
        setupTabViewPager();
        populateTabs();

        // The registration service only starts when Play Services checks out.
        if (GooglePlayAvailabilityUtils.checkPlayServices(this)) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        mRootViewContainer.setBackgroundColor(Color.WHITE);

        // A null unread count is treated as 0 for the tab badge. updateToolbarBadge does the same
        // for the toolbar badge.
        mNotificationRepository.getUnreadNotifications(new NotificationRepository.NotificationCallback<Integer>() {
            @Override
            public void onReceived(Integer unreadCount) {
                tabLayout.updateBadgeCount(MenuManager.getInstance().getNotificationIndex(), unreadCount != null ? unreadCount : 0);
                updateToolbarBadge(unreadCount);
            }
        });

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int newPosition) {

                // When the tab layout reports a new page, the tab being left is reset to its first
                // fragment. Reselecting the same index skips this step.
                if (currentPosition != newPosition) {
                    Fragment previousFragment = mTabPagerAdapter.getRegisteredFragment(currentPosition);
                    if (previousFragment != null && previousFragment instanceof BackPressedListener) {
                        BackPressedListener backPressedListener = ((BackPressedListener) previousFragment);
                        backPressedListener.moveToFirstFragment();
                    }
                }

                // The newly selected tab is also reset to its first fragment, and is then reported
                // for analytics if it carries AnalyticsInfo.
                Fragment fragment = mTabPagerAdapter.getRegisteredFragment(newPosition);
                if (fragment != null && fragment instanceof BackPressedListener) {
                    BackPressedListener backPressedListener = ((BackPressedListener) fragment);
                    backPressedListener.moveToFirstFragment();
                }

                if (fragment instanceof AnalyticsInfo) {
                    AnalyticsInfo analyticsInfo = (AnalyticsInfo) fragment;
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker,
                            analyticsInfo.getScreenViewName().getSimpleName(),
                            analyticsInfo.getEventLabel());
                }

                currentPosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLinkNotification(intent);
    }

    /**
     * Takes the JSON LinkItem stored under KEY_LINK_ITEM, builds a LINKED_ITEM fragment for it and
     * pushes that fragment into the current tab's container. It does nothing when the extra is
     * absent, when no fragment is built, or when the fragment is UnsupportedFeatureFragment.
     */
    private void handleDeepLinkNotification(Intent intent) {
        if (intent != null) {
            String linkItemString = intent.getStringExtra(KEY_LINK_ITEM);
            if (linkItemString != null) {
                // Gson throws if the extra is not valid JSON for LinkItem.
                LinkItem linkItem = new Gson().fromJson(linkItemString, LinkItem.class);
                Fragment fragment = ActigageFragmentFactory
                        .newFragmentInstance(MenuItemTransformer.transform(linkItem),
                                ActigageFragmentFactory.Type.LINKED_ITEM);
                if (fragment != null && !(fragment instanceof UnsupportedFeatureFragment)) {
                    // The fragment is only shown when the current tab is a BaseContainerFragment.
                    // Otherwise the link is dropped.
                    Fragment currentFragment = mTabPagerAdapter.getRegisteredFragment(currentPosition);
                    if (currentFragment instanceof BaseContainerFragment) {
                        ((BaseContainerFragment) currentFragment).replaceFragment(fragment, true);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Dismisses all of this app's shown notifications each time the screen comes to the front.
        notificationManager.cancelAll();

        ActigageApplication.activityResumed();
        // Rebuilds the drawer header on every resume, so a login or logout done in another
        // activity is reflected when this screen returns.
        setupProfile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActigageApplication.activityPaused();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from Otto and the repository so neither holds this instance after destruction.
        eventBus.unregister(this);
        mNotificationRepository.unregisterNotificationCountChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the activity's own request codes first. The file-chooser block below then runs
        // whatever request code arrived.
        switch (requestCode) {
            // Returns from ProfileActivity, which is started from onItemClick. When the result is
            // RESULT_CANCELED, the drawer is reopened.
            case ProfileActivity.REQUEST_CODE_PROFILE_ACTIVITY:
                if(resultCode == RESULT_CANCELED){

                    mDrawer.openDrawer(navigationView);
                }
                break;
            case REQUEST_CODE_MY_SCHED:
                // Go to the Sessions tab in the viewpager when a session was clicked
                if (data != null && data.getExtras() != null) {
                    boolean viewSessionClicked = data.getExtras().getBoolean(MyScheduleActivity.KEY_SESSION_CLICKED, false);
                    if (viewSessionClicked) {
                        moveToSessions();
                    }
                }
                break;
            default:
                break;
        }


        // From API 21 the WebView chooser expects a Uri array (mFilePathCallback). Older levels use
        // the single-Uri callback (mFileChooserCallback).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // results stays null unless the chooser returned OK with either data or a saved camera
            // path. A null result tells the WebView callback that nothing was picked.
            Uri[] results = null;
            //Check if response is positive
            if(resultCode== RESULT_OK){
                if(requestCode== FILECHOOSER_RESULTCODE){
                    if(null == mFilePathCallback){
                        return;
                    }
                    // When there is no returned data, the chooser was a camera capture, so the
                    // path saved in mCameraPhotoPath is returned instead.
                    if (data == null || data.getDataString() == null) {
                        //Capture Photo if no image available
                        if(mCameraPhotoPath != null){
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    }else{
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // The callback is delivered and cleared whenever it is set, so the same chooser
            // request is never answered twice.
            if(mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
            }
        }else{
            // On older levels only FILECHOOSER_RESULTCODE with a pending callback is handled.
            if(requestCode != FILECHOOSER_RESULTCODE || mFileChooserCallback == null){
                return;
            }
            // A missing intent or a result other than OK both deliver null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mFileChooserCallback.onReceiveValue(result);
            mFileChooserCallback = null;
        }
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return themeConfigs;
    }


    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar back button go through performBackPress.
        performBackPress();
    }


    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Returning false leaves navigation-menu items unselected. Drawer clicks arrive through
        // onItemClick instead.
        return false;
    }

    @Override
    public void onItemClick(String resourceName) {

        // The comparison ignores case: opening "MySchedule" right after "myschedule" only closes
        // the drawer and does nothing else.
        if (mLastResourceNameClickedFromNavDrawer != null &&
            mLastResourceNameClickedFromNavDrawer.equalsIgnoreCase(resourceName)) {
            mDrawer.closeDrawer(GravityCompat.END);
            return;
        } else {
            mLastResourceNameClickedFromNavDrawer = resourceName;
        }

        Fragment fragment = null;
        Fragment currentFragment = mTabPagerAdapter.getRegisteredFragment(currentPosition);

        switch (resourceName) {
            case "editprofile":
                // The profile opens in its own screen, so it is not remembered as the open entry.
                mLastResourceNameClickedFromNavDrawer = null;
                startActivityForResult(new Intent(MainActivity.this, ProfileActivity.class), ProfileActivity.REQUEST_CODE_PROFILE_ACTIVITY);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;

            // Builds a sessions link with the FILTERED_BOOKMARKED view, so the tab shows only
            // bookmarked sessions.
            case "myschedule":
                LinkItem linkItem = new LinkItem();
                linkItem.resourceName = "sessions";
                MenuItem menuItem = new MenuItem();
                menuItem.setLink(linkItem);
                menuItem.setView(MenuItem.ViewType.FILTERED_BOOKMARKED);
                fragment = ActigageFragmentFactory.newFragmentInstance(menuItem, ActigageFragmentFactory.Type.TAB);
                break;

            case "myticket":
                // Looks for the speaker whose id matches the logged-in user id. If there is no
                // match, fragment stays null and the drawer stays open.
                String userId = PrefsWrapper.getInstance().getAuthContent().getUserId();
                List<Speaker> speakers = PrefsWrapper.getInstance().getSpeakers();
                for (Speaker speaker : speakers) {
                    if (speaker.getId().equalsIgnoreCase(userId)) {
                        fragment = EventTicketFragment.newInstance(speaker.regId);
                        break;
                    }
                }
                break;

            // Every other resource name opens the notifications list.
            default:
                LinkItem defaultLinkItem = new LinkItem();
                defaultLinkItem.resourceName = "notifications";
                MenuItem defaultMenuItem = new MenuItem();
                defaultMenuItem.setName("Notifications");
                defaultMenuItem.setLink(defaultLinkItem);
                fragment = ActigageFragmentFactory
                        .newFragmentInstance(defaultMenuItem, ActigageFragmentFactory.Type.LINKED_ITEM);
        }
        // A built fragment is pushed into the current tab's container and the drawer closes. A
        // null fragment, as for "editprofile", leaves the drawer as it is.
        if (fragment != null && currentFragment instanceof BaseContainerFragment) {
            ((BaseContainerFragment) currentFragment).replaceFragment(fragment, true);
            mDrawer.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * This may be called off the UI thread, so all view updates are posted through mHandler.
     */
    @Override
    public void onUnreadCountUpdated(final int count) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The drawer adapter is refreshed so its rows show the new unread count.
                // mDrawerAdapter is null if setupProfile produced no items.
                if (mDrawerAdapter != null) {
                    mDrawerAdapter.notifyDataSetChanged();
                }
                tabLayout.updateBadgeCount(MenuManager.getInstance().getNotificationIndex(), count);
                updateToolbarBadge(count);
                // Also puts the count on the launcher icon through ShortcutBadger.
                ShortcutBadger.applyCount(MainActivity.this, count);
            }
        });
    }

    @Override
    public int getId() {
        // Unique ID associated with this class to be used in NotificationRepository
        return 1;
    }

    @Subscribe
    public void onViewSessionClicked(ViewSessionClickEvent event){
        moveToSessions();
    }

    /**
     * Makes the drawer 90% of the screen width: for example 1080 px gives 972 px. When the event
     * has no profile module, the drawer is locked closed and the profile button is hidden.
     */
    private void setupDrawer() {
        boolean hasLoginProfile = PrefsWrapper.getInstance().getEventConfig().isProfileModule();
        int width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.9);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        params.width = width;
        navigationView.setLayoutParams(params);
        navigationView.setNavigationItemSelectedListener(this);

        if (!hasLoginProfile) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            btnProfile.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden. While the drawer is locked,
        // openDrawer is the only way it opens.
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawer != null) {
                    mDrawer.openDrawer(navigationView);
                }
            }
        });
    }


    /**
     * Rebuilds the drawer header and item list from stored user and menu data. It runs from
     * onCreate, from onResume and after logout, and creates a new adapter each time.
     */
    private void setupProfile() {
        User user = PrefsWrapper.getInstance().getUserContent();
        final ImageView avatar = (ImageView) profileView.findViewById(R.id.avatar);
        final RecyclerView profileDrawerRecyclerView = (RecyclerView) profileView.findViewById(R.id.recycler_view_profile_drawer);
        Button logoutBtn = (Button) profileView.findViewById(R.id.btnLogout);
        Button loginBtn = (Button) profileView.findViewById(R.id.btnLogin);
        TextView username = (TextView) profileView.findViewById(R.id.username);
        TextView position = (TextView) profileView.findViewById(R.id.position);
        TextView company = (TextView) profileView.findViewById(R.id.company);

        TextView loginText = (TextView) profileView.findViewById(R.id.login_text);

        username.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        loginBtn.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        logoutBtn.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));

        Map<MenuItem,List<MenuItem>> profileDrawerItemsDataMap;
        List<MenuItem> menuSegmentItems = PrefsWrapper.getInstance().getProfileDrawerMenuItems();
        Map<String, List<MenuItem>> menuSubItems = PrefsWrapper.getInstance().getProfileDrawerMenuResourceSubItems();
        // Feeds the drawer items into MenuManager before they are built, because
        // updateToolbarBadge later asks MenuManager whether notifications appear in the drawer.
        MenuManager.populateProfileDrawerMenuItems(menuSegmentItems);

        List<ProfileDrawerHeader> segmentedItems = null;

        // A stored user counts as logged in: profile fields and logout are shown, login is hidden,
        // and getProfileDrawerItems receives true. With no user the reverse applies, and it
        // receives false.
        if(user != null){
            if(user.getAvatar()!=null) {
                ImageLoader.getInstance().displayImage(user.getAvatar(), avatar);
            }
            username.setText(user.getFullName());
            position.setText(user.getJobTitle());
            company.setText(user.getCompany());

            loginBtn.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);

            username.setVisibility(View.VISIBLE);
            position.setVisibility(View.VISIBLE);
            company.setVisibility(View.VISIBLE);
            logoutBtn.setVisibility(View.VISIBLE);

            profileDrawerItemsDataMap = ProfileDrawerUtil.getInstance().getProfileDrawerItems(true, menuSegmentItems, menuSubItems);
             segmentedItems = ProfileDrawerUtil.getInstance().generateSegmentedProfileDrawer(profileDrawerItemsDataMap);

        } else {

            loginBtn.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);

            username.setVisibility(View.GONE);
            position.setVisibility(View.GONE);
            company.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);

            profileDrawerItemsDataMap = ProfileDrawerUtil.getInstance().getProfileDrawerItems(false, menuSegmentItems, menuSubItems);
            segmentedItems = ProfileDrawerUtil.getInstance().generateSegmentedProfileDrawer(profileDrawerItemsDataMap);
        }

        // Put Profile Menu Item first in the list before displaying
        if(segmentedItems!=null) {
            // Moves the first item named "profile" (any case) to index 0 by swapping. If it sits
            // at index 2, the old first item moves to index 2 and the items in between keep their
            // order.
            for (int ctr = 0; ctr < segmentedItems.size(); ctr++) {
                if (segmentedItems.get(ctr).getMenuItem().getName()
                        .equalsIgnoreCase("profile")) {
                    Collections.swap(segmentedItems, ctr, 0);
                    break;
                }
            }
            mDrawerAdapter = new ProfileDrawerAdapter(this, segmentedItems, mNotificationRepository);
            profileDrawerRecyclerView.setAdapter(mDrawerAdapter);
            profileDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                overridePendingTransition(R.anim.slide_up, R.anim.stay);

            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout resets the avatar, clears stored auth, user and bookmarks, and then
                // rebuilds the header in its logged-out state.
                avatar.setImageResource(R.mipmap.profile_default);
                PrefsWrapper.getInstance().clearAuthContent();
                PrefsWrapper.getInstance().clearUserContent();
                PrefsWrapper.getInstance().clearBookmarks();
                setupProfile();
            }
        });
    }

    /**
     * A null or zero count hides the badge. A positive count is shown only when notifications are
     * among the drawer items: a count of 3 renders a numeric badge with the text 3.
     */
    private void updateToolbarBadge(Integer notificationCount) {

        int count = 0;

        if(notificationCount != null){
            count = notificationCount;
        }

        if(count > 0 && MenuManager.getInstance().isNotificationInDrawerItems()){
            toolbarBadge.setVisibility(View.VISIBLE);
            BadgeDrawable drawable = new BadgeDrawable.Builder()
                    .type(BadgeDrawable.TYPE_NUMBER)
                    .number(count)
                    .build();
            toolbarBadge.setText(drawable.toSpannable());
        } else {
            toolbarBadge.setVisibility(View.GONE);
        }

    }


    public void setOnBackPressedListener(BackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * Switches the tab layout and the pager to the main-menu entry linked to sessions or session
     * sets. The loop does not stop at a match, so when both exist the later index is the one left
     * selected.
     */
    private void moveToSessions() {
        for (int i = 0; i < MenuManager.getInstance().getMainMenuItems().size(); i++) {
            MenuItem menuItem = MenuManager.getInstance().getMainMenuItems().get(i);
            if (menuItem.getLink() != null && menuItem.getLink().resourceName != null) {
                if (menuItem.getLink().resourceName
                        .equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.SESSIONS.getResourceName()) ||
                        menuItem.getLink().resourceName
                                .equalsIgnoreCase(ActigageFragmentFactory.SupportedResourcePage.SESSION_SETS.getResourceName())) {
                    tabLayout.setToCurrentItem(i);
                    mViewPager.setCurrentItem(i, false);
                }
            }
        }
    }

    /**
     * Creates the pager adapter and the pager listeners. tabLayout must already be assigned, and
     * populateTabs requires mTabPagerAdapter from here.
     */
    private void setupTabViewPager() {
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mTabPagerAdapter);
        mViewPager.setOffscreenPageLimit(VIEW_PAGER_MAX_OFFSET);
        // On each instantiation, the fragment at the pager's current item becomes the back-press
        // listener, and the page at index 0 is reported for analytics.
        mTabPagerAdapter.registerOnFragmentInstantiatedListener(new SmartFragmentStatePagerAdapter.FragmentInstantiatedListener() {
            @Override
            public void onFragmentInstantiated() {
                Fragment fragment = mTabPagerAdapter.getRegisteredFragment(mViewPager.getCurrentItem());
                if (fragment instanceof BaseContainerFragment) {
                    BaseContainerFragment baseContainerFragment = (BaseContainerFragment) fragment;
                    setOnBackPressedListener(baseContainerFragment);
                }
                fragment = mTabPagerAdapter.getRegisteredFragment(0);
                if (fragment instanceof AnalyticsInfo) {
                    AnalyticsInfo analyticsInfo = (AnalyticsInfo) fragment;
                    AnalyticsTrackerUtil.sendScreenViewReport(mTracker,
                            analyticsInfo.getScreenViewName().getSimpleName(),
                            analyticsInfo.getEventLabel());
                }
            }
        });

        // Tapping the current tab again returns that tab to its first fragment and hides the
        // toolbar back button.
        tabLayout.setOnReselectedTabListener(new TabLayout.OnReselectedTabListener() {
            @Override
            public void onReselectedTab(int reselectedPosition) {
                Fragment fragment = mTabPagerAdapter.getRegisteredFragment(reselectedPosition);
                if (fragment != null && fragment instanceof BackPressedListener) {
                    BackPressedListener backPressedListener = ((BackPressedListener) fragment);
                    backPressedListener.moveToFirstFragment();

                    hideBackButton();
                }
            }
        });

        // The pager's own listener resets the tab being left and makes the new page's fragment the
        // back-press target. Every page change hides the back button.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int newPosition) {

                if (currentPosition != newPosition) {
                    Fragment previousFragment = mTabPagerAdapter.getRegisteredFragment(currentPosition);
                    if (previousFragment != null && previousFragment instanceof BackPressedListener) {
                        BackPressedListener backPressedListener = ((BackPressedListener) previousFragment);
                        backPressedListener.moveToFirstFragment();
                    }
                }

                Fragment fragment = mTabPagerAdapter.getRegisteredFragment(newPosition);
                if (fragment != null && fragment instanceof BackPressedListener) {
                    BackPressedListener backPressedListener = ((BackPressedListener) fragment);
                    setOnBackPressedListener(backPressedListener);
                }

                currentPosition = newPosition;

                hideBackButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setDistributeEvenly(true);
        // Starts on the first tab with no scroll animation.
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Passes MenuManager's tab and menu lists to the adapter, then refreshes the pager. Tabs are
     * attached to the layout only when tab items exist, and in that case the "More" lists are
     * posted on the bus.
     */
    private void populateTabs() {

        final List<TabItem> tabItems = MenuManager.getInstance().getMainTabItems();
        final List<MenuItem> menuItems = MenuManager.getInstance().getMainMenuItems();

        if(mTabPagerAdapter == null) {
            throw new IllegalStateException("Make sure to call setupTabViewPager()");
        }

        // updateTabItems may append a "More" entry to the menu list, so this has to happen before
        // notifyDataSetChanged.
        mTabPagerAdapter.updateTabItems(tabItems, menuItems);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTabPagerAdapter.notifyDataSetChanged();

                if (tabItems != null &&
                    !tabItems.isEmpty()) {
                    tabLayout.setTabItems(tabItems);
                    tabLayout.setViewPager(mViewPager);

                    eventBus.post(new MoreTabWrapper(MenuManager.getInstance().getMoreMenuItems(), MenuManager.getInstance().getMoreTabItems()));
                }
            }
        });
    }

    /**
     * Only VISIBLE counts as showing; INVISIBLE and GONE both report false.
     */
    public boolean isTabShowing() {
        return tabLayout.getVisibility() == View.VISIBLE;
    }

    public void hideTabLayout() {
        if (tabLayout != null && isTabShowing()) {
            // Slides the tabs down by their own height while fading them out. GONE is set only
            // after the animation ends, so isTabShowing stays true while it runs.
            tabLayout.animate()
                    .translationY(tabLayout.getHeight())
                    .alpha(0.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            tabLayout.setVisibility(View.GONE);
                            tabShadow.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public void showTabLayout() {
        if (tabLayout != null && !isTabShowing()) {
            tabLayout.animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        // showTabLayout only runs when the tabs are not VISIBLE, yet VISIBLE is
                        // set only once the animation ends. Until then the tabs, which may be
                        // GONE, animate while still not counted as showing.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            tabLayout.setVisibility(View.VISIBLE);
                            tabShadow.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    public void showBackButton() {
        if (btnBack != null) {
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackButton() {
        if (btnBack != null) {
            btnBack.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the current tab's listener to go back first. If it did not consume the press and still
     * has a back stack, InsightsFragementTab leaves the activity and other tabs jump to tab 0.
     * Without a back stack, tab 0 leaves the activity and any other tab jumps to tab 0. With no
     * listener at all, the press goes to the activity.
     */
    public void performBackPress() {
        // Clears the remembered drawer entry so the same entry can be opened again after going
        // back.
        mLastResourceNameClickedFromNavDrawer = null;
        if (onBackPressedListener == null || !onBackPressedListener.onBackPressed()) {
            if (onBackPressedListener == null || onBackPressedListener.hasFragmentBackStack()) {
                if (onBackPressedListener == null) {
                    super.onBackPressed();
                } else if(onBackPressedListener instanceof  InsightsFragementTab) {
                    super.onBackPressed();
                } else {
                    tabLayout.setToFirst();
                    mViewPager.setCurrentItem(0, false);
                }
            } else {
                if (mViewPager.getCurrentItem() == 0) {
                    super.onBackPressed();
                } else {
                    tabLayout.setToFirst();
                    mViewPager.setCurrentItem(0, false);
                }
            }
        }
    }

    public void setOnToolbarBackListener(OnToolbarBackListener onToolbarBackListener) {
        this.onToolbarBackListener = onToolbarBackListener;
    }

    /**
     * Serves one fragment per tab. The count comes from tabItems while each page's content comes
     * from menuItems at the same index.
     */
    public class TabPagerAdapter extends SmartFragmentStatePagerAdapter {

        private List<TabItem> tabItems = new ArrayList<>();
        private List<MenuItem> menuItems;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // menuItems must be at least as long as getCount(). updateTabItems keeps this by
            // appending "More" when there are at least as many tabs as menu items.
            MenuItem menuItem = menuItems.get(i);
            // Creating the last page schedules deep-link handling of the launch intent 500 ms
            // later, giving the pages time to register.
            if (i == getCount() - 1) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleDeepLinkNotification(getIntent());
                    }
                }, 500);
            }
            // Each tab page is built as a TAB fragment from its menu item.
            return ActigageFragmentFactory.newFragmentInstance(menuItem, ActigageFragmentFactory.Type.TAB);
        }

        /**
         * Stores both lists as given. When tabs outnumber or equal menu items, a "More" item is
         * appended to the given menu list: 4 tabs and 4 menu items become 4 tabs and 5 menu items.
         */
        public void updateTabItems(List<TabItem> tabItems, List<MenuItem> menuItems) {
            this.tabItems = tabItems;
            this.menuItems = menuItems;

            if (this.tabItems.size() >= this.menuItems.size()) {
                MenuItem menuItem = new MenuItem();
                menuItem.setName("More");
                this.menuItems.add(menuItem);
            }
        }

        @Override
        public int getCount() {
            // A null tab list yields zero pages. An empty list yields zero pages too, so getItem
            // is never called.
            return tabItems != null ? tabItems.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Called only for positions below getCount(), so the tab list is non-null here.
            return tabItems.get(position).getTitle();
        }

    }

}
