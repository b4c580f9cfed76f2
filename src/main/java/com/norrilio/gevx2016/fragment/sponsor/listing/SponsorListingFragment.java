/*
 * Shows the sponsor list and opens a sponsor when it is tapped. onCreate builds the presenter over
 * an in-memory repository backed by the sponsor service and starts a network load. onCreateView
 * sets up the recycler view and then asks for cached data, so a stored copy can fill the list
 * while the network result is pending. Results arrive through showSponsors and showSponsorsError,
 * which post their work to the UI thread. moveToSponsorPager uses the kept sponsorsContent to find
 * the tapped company.
 */
package com.norrilio.gevx2016.fragment.sponsor.listing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorContainerFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorRecyclerViewAdapter;
import com.norrilio.gevx2016.fragment.sponsor.SponsorViewPagerFragment;
import com.norrilio.gevx2016.fragment.sponsor.data.InMemorySponsorsRepository;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorServiceApiImpl;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;

import java.util.List;

/**
 * A fragment showing the list of sponsors.
 */
public class SponsorListingFragment extends BaseFragment implements SponsorListingContract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_TYPE = "type";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private SponsorRecyclerViewAdapter sponsorsRecyclerViewAdapter;
    private SponsorListingPresenter mSponsorListingPresenter;
    /**
     * Holds the last content passed to showSponsors; moveToSponsorPager looks up tapped companies
     * in it.
     */
    private SponsorsContent sponsorsContent;
    private TextView mSponsorPageHeaderTextView;
    private ViewGroup mUnderline;


    private ActigageFragmentFactory.Type type = null;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SponsorListingFragment() {
    }

    @SuppressWarnings("unused")
    public static Fragment newInstance(int columnCount, ActigageFragmentFactory.Type type) {
        SponsorListingFragment fragment = new SponsorListingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        // The type is stored as its ordinal, and onCreate turns it back into a constant with
        // values()[ordinal]. This holds only while the enum's constant order stays unchanged.
        args.putInt(ARG_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(SponsorListingFragment.this);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            // The saved ordinal indexes Type.values(); for example, ordinal 2 gives the third
            // declared constant.
            type = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];
        }

        // The repository receives the fragment component and uses it to inject the new service
        // before any request is made.
        mSponsorListingPresenter = new SponsorListingPresenter(this, new InMemorySponsorsRepository(getString(R.string.event_id), getFragmentComponent(), new SponsorServiceApiImpl()));

        // A forced load goes to the network. If it fails, the repository falls back to the cache
        // seeded in the presenter's constructor, and only a failure with no cache reaches
        // showSponsorsError.
        mSponsorListingPresenter.loadSponsors(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor_listing, container, false);

        mSponsorPageHeaderTextView = (TextView) view.findViewById(R.id.fragment_page_header_title);
        mUnderline = (ViewGroup) view.findViewById(R.id.ll_bottom);

        // Set the adapter
        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_sponsor_listing_recyclerview);
        // A column count of 0 or 1 gives a vertical list, and larger values give a grid; for
        // example, 3 gives three columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }

        ListingConfig config = new ListingConfig();
        if("aseanstom".equalsIgnoreCase("ggi")) {
            config.setImageOnlyMode(true);
        }
        // The adapter starts with no data until showSponsors supplies companies and categories.
        // Company taps go to the presenter, and the generic onItemClicked does nothing.
        sponsorsRecyclerViewAdapter = new SponsorRecyclerViewAdapter(null, new OnListFragmentInteractionListener() {
            @Override
            public void onItemClicked(Searchable item) {
            }

            @Override
            public void onListFragmentInteraction(Company item) {
                mSponsorListingPresenter.sponsorItemClicked(item);
            }
        }, config);

        recyclerView.setAdapter(sponsorsRecyclerViewAdapter);

        // This runs after the adapter is attached, so cached content can fill it at once. With an
        // empty cache, the presenter ignores the error and the list waits for the forced load.
        mSponsorListingPresenter.loadSponsors(false);

        String menuName = MenuManager.getInstance().getMenuName(ActigageFragmentFactory.SupportedResourcePage.SPONSORS);

        // The header shows the menu name in upper case, so "Sponsors" becomes "SPONSORS". Without
        // a name, the header text is left unchanged.
        if(menuName != null) {
            mSponsorPageHeaderTextView.setText(menuName.toUpperCase());
        }
        applyThemeColors();

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // A screen view is reported each time the menu becomes visible, and not when it is hidden.
        if(menuVisible) {
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SponsorListingFragment.class.getSimpleName(), null);
        }
    }

    private void applyThemeColors() {
        ThemeManager.getInstance().applyBGColorToView(mUnderline, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTextColor(mSponsorPageHeaderTextView, ThemeManager.ThemeColor.Secondary);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showSponsors(SponsorsContent response) {
        // A result that arrives while the fragment is not added is dropped, because getActivity
        // would then give no activity to post to.
        if (!isAdded()) {
            return;
        }
        sponsorsContent = response;

        // Callbacks may run off the main thread, so the adapter is updated on the UI thread. The
        // order is data, then categories, then sorting, then a full refresh.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sponsorsRecyclerViewAdapter.updateData(sponsorsContent.getCompanies());
                sponsorsRecyclerViewAdapter.updateCompanyCategories(sponsorsContent.getCompanyCategories());
                sponsorsRecyclerViewAdapter.sort();
                sponsorsRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showSponsorsError() {
        if (isAdded()) {
            final Context context = getActivity();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.message_sponsors_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void moveToSponsorPager(Company company) {

        // With the web action, the company's website opens in a WebPageFragment. Otherwise the
        // whole content opens in a pager set to the tapped company.
        if (Config.Sponsors.getConfig("aseanstom").action == Config.Sponsors.Action.WEB) {

            // A company without a website is ignored, and the back button is not shown.
            if(company.getWebsite() == null) {
                return;
            }

            MenuItem menuItem = MenuItemTransformer.transform(company);
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker, SponsorListingFragment.class.getSimpleName(), "WebView: + " + company.getCompanyName());
            getContainerFragment().replaceFragment(WebPageFragment.newInstance(menuItem), true);

        } else {
            // indexOf matches by equals and returns -1 when the company is not in the current
            // list; for example, tapping the third company stores index 2.
            int index = sponsorsContent.getCompanies().indexOf(company);
            sponsorsContent.setIndex(index);
            getContainerFragment().replaceFragment(SponsorViewPagerFragment.newInstance(sponsorsContent, company), true);
        }

        getParentActivity().showBackButton();
    }

    public SponsorContainerFragment getContainerFragment() {
        // The parent fragment must be a SponsorContainerFragment; any other parent makes this cast
        // throw ClassCastException.
        return (SponsorContainerFragment)getParentFragment();
    }

    /**
     * Receives clicks on sponsor items in the list.
     */
    public interface OnListFragmentInteractionListener extends BaseItemClickListener {
        void onListFragmentInteraction(Company item);
    }
}
