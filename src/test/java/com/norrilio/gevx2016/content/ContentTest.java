/*
 * Drives the app under Robolectric from its splash screen against a local test server and checks
 * how content screens behave: the featured carousel, HTML pages and the links inside them, web
 * items and PDFs, sub-menus and the More tab. Most tests start the app through startMain and click
 * by visible text through AppDriver. They then find the screen on top with container and top and
 * read its WebView HTML with html. Loading is asynchronous, so results are polled with
 * AppDriver.waitFor or AppDriver.settle rather than asserted at once. Some tests call MenuManager,
 * Utils and ActigageFragmentFactory directly, saving and restoring MenuManager's static fields by
 * reflection so the menus other tests rely on survive.
 */
package com.norrilio.gevx2016.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.AppDriver;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.events.PageDetailResponseWrapper;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory.Type;
import com.norrilio.gevx2016.fragment.UnsupportedFeatureFragment;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab;
import com.norrilio.gevx2016.fragment.more.MoreHome;
import com.norrilio.gevx2016.job.ResponseStatus;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.sessionset.SessionSetContainerFragment;
import com.norrilio.gevx2016.submenu.SubMenuContainerFragment;
import com.norrilio.gevx2016.submenu.data.InMemorySubMenuItemsRepository;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApiEndpoint;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The featured carousel, pages and web pages, sub-menus and the More tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class ContentTest {
    /**
     * Origin the tests expect in page images, file links and web-item URLs, and used for links
     * that a page should open inside the app.
     */
    private static final String BASE = "http://127.0.0.1:18089";

    @Test
    public void featuredTabSlidesTheServersItemsAndOpensTheirLinks() throws Exception {
        // The featured item's text must be on screen as soon as the app has started, without any
        // waiting.
        Activity main = startMain();
        assertNotNull(AppDriver.find(main.getWindow().getDecorView(), "Amara Okafor opens GEVX 2016 on Tuesday at 09:00 in the Main Hall."));

        // A featured item linked to a session opens that session's detail on top of the Insights
        // tab.
        main = AppDriver.click(main, "Opening Keynote: The Next Decade of Events");
        InsightsFragementTab tab = container(main, InsightsFragementTab.class);
        assertTrue(top(tab) instanceof SessionDetailFragment);

        // Index 1 is the second stored featured item, which leads to a page; moveFeaturedDetail is
        // called directly rather than by a click, and the page shows its HTML only once it has
        // loaded.
        FeaturedItem welcome = PrefsWrapper.getInstance().getFeaturedItems().get(1);
        tab.moveFeaturedDetail(welcome);
        AppDriver.waitFor(() -> top(tab) instanceof WebPageFragment && html(top(tab)).contains("GEVX brings event professionals"));
    }

    @Test
    public void aPageShowsItsHtmlAndSendsEachLinkWhereItBelongs() throws Exception {
        // About GEVX sits in the More list, so the test opens More first.
        Activity main = AppDriver.click(AppDriver.click(startMain(), "More"), "About GEVX");
        MoreFragmentTab more = container(main, MoreFragmentTab.class);
        Fragment page = top(more);
        // Page HTML arrives asynchronously, so its content is polled for before the test checks
        // how it starts.
        AppDriver.waitFor(() -> html(page).contains("GEVX brings event professionals"));
        // The HTML handed to the WebView must begin with the page's image, addressed under BASE.
        assertTrue(html(page).startsWith("<img src=\"" + BASE + "/images/page-about.png\" />"));

        WebView web = page.getView().findViewById(R.id.webView);
        // The client is taken from the Robolectric shadow so each URL can be fed to
        // shouldOverrideUrlLoading by hand; getNextStartedActivity consumes each started intent,
        // so every check reads the intent of the link just before it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A tel: link goes to the dialler and a mailto: link to a mail intent, each returning true
        // so the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:+6561000000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:hello@gevx2016.example"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        // A PDF link starts an activity whose data ends with url= and the file's full address, the
        // same viewer form the web-item test sees loaded directly.
        assertTrue(client.shouldOverrideUrlLoading(web, BASE + "/files/programme.pdf"));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("url=" + BASE + "/files/programme.pdf"));

        // A company URL on the event hub host opens the company detail natively in the More tab,
        // while a page under BASE opens as a new web page screen showing that page's HTML.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://eventhub.example/exhibitors/companies/c-1"));
        AppDriver.waitFor(() -> top(more) instanceof CompanyDetailFragment);
        assertTrue(client.shouldOverrideUrlLoading(web, BASE + "/pages/page-travel"));
        AppDriver.waitFor(() -> top(more) instanceof WebPageFragment && html(top(more)).contains("Harbourfront Convention Centre"));
    }

    @Test
    public void aPageKeepsItsContentWhenAnAnswerWithoutAPageArrives() throws Exception {
        Activity main = AppDriver.click(AppDriver.click(startMain(), "More"), "About GEVX");
        Fragment page = top(container(main, MoreFragmentTab.class));
        // The page must have loaded before the empty answer is posted, or the check below could
        // not tell keeping content from never loading it.
        AppDriver.waitFor(() -> html(page).contains("GEVX brings event professionals"));
        ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent().eventBus()
                .post(new PageDetailResponseWrapper(null, ResponseStatus.SUCCESS));
        // An answer with SUCCESS but no page has just been posted on the app's event bus; settle
        // lets the page handle it, and the earlier HTML must still be shown.
        AppDriver.settle(main);
        assertTrue(html(page).contains("GEVX brings event professionals"));
    }

    @Test
    public void aPagesFileInputIsAnsweredWhenStorageIsRefusedAndOffersFilesWithoutACamera() throws Exception {
        Activity main = AppDriver.click(AppDriver.click(startMain(), "More"), "About GEVX");
        Fragment page = top(container(main, MoreFragmentTab.class));
        WebView web = page.getView().findViewById(R.id.webView);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Every answer the page gives to the file input is recorded, so the test can count answers
        // as well as read them.
        final List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> input = answers::add;

        // Without storage permission the call still returns true, taking the input, and asks for
        // permission instead of opening a chooser.
        assertTrue(chrome.onShowFileChooser(web, input, null));
        // The support library adds bits for the fragment to the code the activity records; masking
        // with 0xff keeps the low eight bits handed back to the page, and the refusal is passed
        // straight to it.
        page.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode & 0xff,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal must answer the pending input exactly once, with null, so the web content is
        // not left waiting.
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once permission is granted the chooser opens at once, wrapping a GET_CONTENT intent; the
        // answer count stays at one because nothing has been picked yet.
        assertTrue(chrome.onShowFileChooser(web, input, null));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(1, answers.size());
    }

    @Test
    public void moreListsTheItemsPastSlotFourAndASubMenuOpensItsItems() throws Exception {
        Activity main = AppDriver.click(startMain(), "More");
        // Each of these titles must appear on the More screen.
        for (String title : new String[]{"Sponsors", "Workshops", "About GEVX", "Venue Website", "Visitor Info", "Notifications"}) {
            assertNotNull(title, AppDriver.find(main.getWindow().getDecorView(), title));
        }

        main = AppDriver.click(main, "Visitor Info");
        // Visitor Info is a sub-menu: it opens a SubMenuContainerFragment on top of the More tab,
        // whose items load asynchronously.
        SubMenuContainerFragment subMenu = (SubMenuContainerFragment) top(container(main, MoreFragmentTab.class));
        AppDriver.waitFor(() -> AppDriver.find(subMenu.getView(), "Printed Programme") != null);
        // Getting There is a page item inside the sub-menu, so its web page opens within the
        // sub-menu container rather than directly in the More tab.
        main = AppDriver.click(main, "Getting There");
        AppDriver.waitFor(() -> top(subMenu) instanceof WebPageFragment && html(top(subMenu)).contains("Harbourfront Convention Centre"));

        // an unread count that arrives before the More list has its view
        new MoreHome().onUnreadCountUpdated(2);
        // Idling the main looper runs any work the update posted; the test passes as long as
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSubMenuTheServerDoesNotAnswerGivesItsStoredItems() throws Exception {
        // The server runs but gives no answer for m-gone, so the items persisted under that id
        // just before are what the callback must receive.
        AppDriver.startServer();
        SubMenuItemsServiceApiEndpoint.persistSubMenuItems("m-gone", Arrays.asList(new MenuItem("Getting There")));
        InMemorySubMenuItemsRepository repository = new InMemorySubMenuItemsRepository(
                ((ActigageApplication) RuntimeEnvironment.getApplication()).getAppComponent(), "m-gone", new SubMenuItemsServiceApiImpl());
        final List<List<MenuItem>> loaded = new ArrayList<>();
        // The callback may come later, so results are collected in a list and polled until exactly
        // one load has arrived.
        repository.getSubMenuItems(false, loaded::add);
        AppDriver.waitFor(() -> loaded.size() == 1);
        assertEquals(Arrays.asList("Getting There"), names(loaded.get(0)));
    }

    @Test
    public void aWebItemLoadsItsUrlAndAPdfThroughTheViewer() throws Exception {
        Activity main = AppDriver.click(AppDriver.click(startMain(), "More"), "Venue Website");
        WebView web = top(container(main, MoreFragmentTab.class)).getView().findViewById(R.id.webView);
        // A web item loads its URL straight into the WebView, and a link to another address under
        // BASE is left to the WebView by returning false.
        assertEquals(BASE + "/about/venue", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BASE + "/about/expo"));

        // An upper-case .PDF extension still goes through the Google Docs viewer; the fragment is
        // pushed onto the More tab's stack and settled before its WebView is read.
        Fragment pdf = ActigageFragmentFactory.newFragmentInstance(item("web", BASE + "/files/Programme.PDF"), Type.MORE);
        container(main, MoreFragmentTab.class).replaceFragment(pdf, true);
        AppDriver.settle(main);
        WebView pdfWeb = pdf.getView().findViewById(R.id.webView);
        assertEquals("https://docs.google.com/viewer?url=" + BASE + "/files/Programme.PDF", shadowOf(pdfWeb).getLastLoadedUrl());
    }

    @Test
    public void publishWindowsHideItemsBeforeTheStartAndFromTheEnd() {
        // Null publish and unpublish times leave an item visible; a start in the far future hides
        // it, an end already past hides it, and so does a past unpublish time on a featured item.
        assertTrue(Utils.stayVisible(window(null, null)));
        assertTrue(Utils.stayVisible(window("2016-08-01T00:00:00.000Z", "2999-01-01T00:00:00.000Z")));
        assertFalse(Utils.stayVisible(window("2999-01-01T00:00:00.000Z", null)));
        assertFalse(Utils.stayVisible(window(null, "2016-08-01T00:00:00.000Z")));
        FeaturedItem featured = new FeaturedItem();
        featured.scheduledUnpublishDateTime = "2016-08-01T00:00:00.000Z";
        assertFalse(Utils.stayVisibleFeaturedItem(featured));
    }

    @Test
    public void theFifthTabBecomesMoreAndHoldsTheVisibleItemsFromTheFifthOn() throws Exception {
        // Six items A to F; B's publish time lies in the far future, so B is hidden and the
        // visible ones are A, C, D, E and F.
        List<MenuItem> all = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C", "D", "E", "F"}) {
            all.add(new MenuItem(name));
        }
        all.get(1).setScheduledPublishDateTime("2999-01-01T00:00:00.000Z");
        // MenuManager keeps these lists in static fields shared across the test run; their values
        // are saved here and restored in finally.
        String[] kept = {"mainTabItems", "mainMenuItems", "moreTabItems", "moreMenuItems", "menuItems"};
        Object[] values = new Object[kept.length];
        for (int i = 0; i < kept.length; i++) {
            values[i] = field(kept[i]).get(null);
        }
        try {
            field("mainTabItems").set(null, null);
            MenuManager.populateMainMenuItems(all);
            // With B hidden, the first four visible items fill the first four tab slots, the fifth
            // slot becomes More, and F, the fifth visible item, is the only More entry.
            assertEquals(Arrays.asList("A", "C", "D", "E", "More"), names(MenuManager.getInstance().getMainMenuItems()));
            assertEquals(Arrays.asList("F"), names(MenuManager.getInstance().getMoreMenuItems()));
            assertTrue(MenuManager.isMainTab(all.get(0)));
        } finally {
            for (int i = 0; i < kept.length; i++) {
                field(kept[i]).set(null, values[i]);
            }
        }
    }

    @Test
    public void aMenuNameIsFoundPastAnItemWithoutALink() throws Exception {
        Object kept = field("allMenuItems").get(null);
        try {
            // Gson reads this lenient JSON, unquoted names and single quotes included; the first
            // item has no link, and the lookup must pass over it rather than stop or fail.
            MenuManager.populateAllMenuItems(Arrays.asList(new Gson().fromJson(
                    "{items:[{name:'Welcome'},{name:'Our Exhibitors',link:{resourceName:'exhibitors'}}]}", MenusResponse.class)));
            // The name returned is the menu item's own name, found through its link's resourceName
            // exhibitors, not the resource name itself.
            assertEquals("Our Exhibitors", new MenuManager().getMenuName(ActigageFragmentFactory.SupportedResourcePage.EXHIBITORS));
        } finally {
            field("allMenuItems").set(null, kept);
        }
    }

    @Test
    public void resourceNamesAndUrlsMapToTheirScreens() {
        // Resource names choose the screen, with Pages matched despite its capital; sessions gives
        // the detail as a linked item but the agenda as a tab, editprofile gives the
        // unsupported-feature screen, and an item named More with no link gives the More tab.
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("featureds", null), Type.TAB) instanceof InsightsFragementTab);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("Pages", "page-about"), Type.TAB) instanceof WebPageFragment);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("menus", "m-info"), Type.MORE) instanceof SubMenuContainerFragment);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("sessions", "s-101"), Type.LINKED_ITEM) instanceof SessionDetailFragment);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("sessions", "s-101"), Type.TAB) instanceof AgendaFragementTab);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("sessionsets", null), Type.MORE) instanceof SessionSetContainerFragment);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(item("editprofile", null), Type.MORE) instanceof UnsupportedFeatureFragment);
        assertTrue(ActigageFragmentFactory.newFragmentInstance(new MenuItem("More"), Type.TAB) instanceof MoreFragmentTab);

        // Only some URLs open natively: a pages URL on the event hub host does, a company URL
        // under BASE does not.
        assertTrue(ActigageFragmentFactory.urlSupportedForNative("http://eventhub.example/pages/page-travel"));
        assertFalse(ActigageFragmentFactory.urlSupportedForNative(BASE + "/exhibitors/companies/c-1"));
    }

    private static Activity startMain() {
        AppDriver.startServer();
        return AppDriver.start(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /**
     * The item's name is its resource name; id may be null for links that need none.
     */
    private static MenuItem item(String resourceName, String id) {
        LinkItem link = new LinkItem();
        link.resourceName = resourceName;
        link.id = id;
        MenuItem item = new MenuItem(resourceName);
        item.setLink(link);
        return item;
    }

    /**
     * Opens a private static MenuManager field; get and set are called with null because the
     * fields are static.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field field = MenuManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * A null argument leaves that end of the publish window open.
     */
    private static MenuItem window(String publish, String unpublish) {
        MenuItem item = new MenuItem("Window");
        item.setScheduledPublishDateTime(publish);
        item.setScheduledUnpublishDateTime(unpublish);
        return item;
    }

    private static List<String> names(List<MenuItem> items) {
        List<String> names = new ArrayList<>();
        for (MenuItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Searches only the activity's top-level fragments and returns the first of the given type,
     * failing the test with an AssertionError when there is none.
     */
    private static <T extends Fragment> T container(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment added last (shown on top) in the container. */
    private static Fragment top(Fragment container) {
        // Fails with an index error while the container has no child fragments.
        List<Fragment> children = container.getChildFragmentManager().getFragments();
        return children.get(children.size() - 1);
    }

    private static String html(Fragment page) {
        // Gives an empty string while the fragment has no view, the view has no webView, or
        // nothing has been loaded with loadDataWithBaseURL, so polling conditions can call it
        // before the page is ready.
        WebView web = page.getView() == null ? null : page.getView().findViewById(R.id.webView);
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
