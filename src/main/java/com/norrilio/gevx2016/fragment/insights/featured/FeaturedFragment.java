/*
 * Shows featured items as an auto-advancing banner carousel and opens the matching detail screen
 * when a banner is tapped. onCreate builds the presenter over an in-memory repository and asks it
 * to fetch from the server. onCreateView inflates the pager and asks again with forceUpdate true,
 * which hands back the list already held in memory. Each delivered list goes through
 * showFeatureItems, which swaps mData (the list the inner page adapter reads) and starts or stops
 * sliding by its size. setMenuVisibility applies the same size rules whenever the fragment is
 * shown or hidden.
 */
package com.norrilio.gevx2016.fragment.insights.featured;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caij.autoslideviewpager.AutoSlideViewPageAdapter;
import com.android.caij.autoslideviewpager.AutoSlideViewPager;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedItemsServiceApiImpl;
import com.norrilio.gevx2016.fragment.insights.featured.data.InMemoryFeaturedItemsRepository;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.utils.OnTapSwipeListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeaturedFragment extends BaseFragment implements FeaturedFragmentContract.View {

    private AutoSlideViewPager viewPager;
    private FeaturedPageAdapter pageAdapter;
    /**
     * Starts empty so setMenuVisibility and getPageCount see size zero before any list arrives;
     * showFeatureItems replaces it wholesale rather than editing it.
     */
    private List<FeaturedItem> mData = new ArrayList<FeaturedItem>();
    private Utils utils;
    private FeaturedFragmentPresenter mFeaturedFragmentPresenter;

    public static FeaturedFragment newInstance() {
        return new FeaturedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository constructor reads the persisted items and injects the service api, so it
        // has to be built before either load call.
        mFeaturedFragmentPresenter = new FeaturedFragmentPresenter(this,new InMemoryFeaturedItemsRepository(getString(R.string.event_id),getFragmentComponent(),new FeaturedItemsServiceApiImpl()));
        // With false, the service api sends a server request and answers later through the event
        // bus; that reply reaches showFeatureItems when it arrives.
        mFeaturedFragmentPresenter.loadFeatureItems(false);
    }

    /**
     * Same fragment as the no-argument factory, with the given link id kept in its arguments.
     */
    public static FeaturedFragment newInstance(String linkId) {
        FeaturedFragment fragment = new FeaturedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(InsightsFragementTab.KEY_LINK_ID, linkId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_featured, container, false);

        initialize(rootView);

        // With true, the items already held in memory come back at once (read from preferences, or
        // kept from an earlier reply), so the carousel can fill before the server reply asked for
        // in onCreate replaces it; if nothing is held, the presenter drops the null list and
        // nothing is shown.
        this.mFeaturedFragmentPresenter.loadFeatureItems(true);
        return rootView;
    }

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

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // With no items nothing changes. Two or more items slide only while the fragment is
        // visible and stop when it is hidden; a single item never slides, and swipe is turned off
        // when it is shown so the one page stays put.
        if (viewPager != null && mData.size() > 0) {
            if (mData.size() > 1) {
                if (menuVisible) {
                    viewPager.startSlide();
                    viewPager.setSwipeable(true);
                } else {
                    viewPager.stopSlide();
                }
            } else if (mData.size() == 1) {
                if (menuVisible) {
                    viewPager.setSwipeable(false);
                }
            }
        }
    }

    private void initialize(View v) {
        utils = new Utils(getActivity());

        // Built here, once the fragment has an activity, because its constructor takes the
        // inflater from getActivity(); it is only attached to the pager in showFeatureItems.
        pageAdapter = new FeaturedPageAdapter();

        viewPager = (AutoSlideViewPager) v.findViewById(R.id.view_pager);
        viewPager.setShowPoint(false);
        // Pager settings: no page dots, an interval of 5000 between automatic advances, and
        // automatic scrolls use a duration factor five times that of finger swipes.
        viewPager.setIntervalTime(5000);
        viewPager.setAutoScrollDurationFactor(5);
        viewPager.setSwipeScrollDurationFactor(1);
        viewPager.setSwipeable(true);
    }

    @Override
    public void moveToFeatureDetails(FeaturedItem featuredItem) {
        // Items without a link do nothing. A non-empty id whose resource is "sessionsets" opens
        // the agenda tab for that set in the parent container; any other link is turned into a
        // menu item and opened as a linked-item fragment inside the insights tab.
        if (featuredItem.link != null) {
            if (null != featuredItem.link.id && !featuredItem.link.id.isEmpty() && featuredItem.link.resourceName.equals("sessionsets")) {
                ((BaseContainerFragment) getParentFragment()).replaceFragment(AgendaFragementTab.newInstance(featuredItem.link.id), true);
            } else {
                Fragment fragment = ActigageFragmentFactory.newFragmentInstance(MenuItemTransformer.transform(featuredItem), ActigageFragmentFactory.Type.LINKED_ITEM);
                getInsightsFragementTab().replaceFragment(fragment, true);
            }
        }
    }

    @Override
    public void showFeatureItems(final List<FeaturedItem> featuredItemList) {
        // Skipped when the fragment is not added, since getActivity() would then be null; the body
        // is posted to the UI thread because it touches views and the caller's thread is not
        // fixed.
        if(isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    utils.onHideDialog();

                    mData = featuredItemList;
                    // The adapter is reattached and notified on every delivery so the pager picks
                    // up the newly assigned mData.
                    viewPager.setAdapter(pageAdapter);
                    pageAdapter.notifyDataSetChanged();

                    // Example: three items start sliding with swipe on, while zero or one item
                    // leaves swipe off and nothing slides.
                    if (mData.size() > 1) {
                        viewPager.startSlide();
                        viewPager.setSwipeable(true);
                    } else {
                        viewPager.setSwipeable(false);
                    }
                }
            });
        }
    }

    /**
     * Reads the enclosing fragment's mData at call time, so reassigning that field changes what
     * later pages show.
     */
    private class FeaturedPageAdapter extends AutoSlideViewPageAdapter {
        private LayoutInflater inflater = null;

        public FeaturedPageAdapter() {
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getPageCount() {
            return mData.size();
        }

        @Override
        public View instantiatePageItem(final int position) {
            View vi = inflater.inflate(R.layout.view_featured_page, null);
            // Guards against a position past the end of the current list; such a page, or one for
            // a null item, is returned blank.
            if (mData.size() > position) {
                FeaturedItem item = mData.get(position);
                if (item != null) {
                    ImageView banner = (ImageView) vi.findViewById(R.id.iv_banner);
                    ImageLoader.getInstance().displayImage(item.banner, banner);

                    ((TextView) vi.findViewById(R.id.fragment_page_header_title)).setText(item.title);
                    ((TextView) vi.findViewById(R.id.tv_desc)).setText(item.desc);

                    // Both the bottom text area and the banner open the item's details on a tap,
                    // calling the fragment directly; the item is looked up by position in mData
                    // when tapped, not when the page was built.
                    vi.findViewById(R.id.rl_bottom).setOnTouchListener(new OnTapSwipeListener(getActivity()) {
                        @Override
                        public void onTap() {
                            super.onTap();
                            moveToFeatureDetails(mData.get(position));
                        }
                    });

                    vi.findViewById(R.id.iv_banner).setOnTouchListener(new OnTapSwipeListener(getActivity()) {
                        @Override
                        public void onTap() {
                            super.onTap();
                            moveToFeatureDetails(mData.get(position));
                        }
                    });
                }
            }

            return vi;
        }

        @Override
        public CharSequence getCurrentPageTitle(int position) {
            return null;
        }
    }

    /**
     * Casts the parent fragment, so a parent of any other type fails with ClassCastException.
     */
    public InsightsFragementTab getInsightsFragementTab() {
        return (InsightsFragementTab) getParentFragment();
    }
}
