/*
 * Lists the exhibitors of one content group in a list or grid and opens the one the user picks.
 * newInstance packs the column count, a type ordinal and the content as JSON into the arguments,
 * and onCreate unpacks them. onCreateView chooses the layout manager, builds one of two adapters
 * based on configuration, sorts the companies and hands them over. A tap opens either a detail
 * pager at the tapped company's index or the company's website. Either way, the fragment is
 * swapped through the enclosing ExhibitorViewPagerListingFragment.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.ActigageFragmentFactory;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.fragment.exhibitor.pagerlisting.ExhibitorViewPagerListingFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.AnalyticsTrackerUtil;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

public class ExhibitorListingFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String KEY_EXHIBITORS_CONTENT = "exhibitors-content";

    /**
     * Used when no arguments are set; any value of 1 or less gives a vertical list.
     */
    private int mColumnCount = 1;
    private ActigageFragmentFactory.Type type = null;

    private OnListFragmentInteractionListener mListener;
    private RecyclerView recyclerView;

    private TextView mExhibitorPageHeaderTextView;
    private View mHeaderTextViewContainer;
    private ExhibitorsContent mExhibitorsContent;
    private ViewGroup mUnderline;

    private BaseExhibitorListingAdapter mExhibitorsRecyclerViewAdapter;
    private List<Company> exhibitors;

    public static ExhibitorListingFragment newInstance(ExhibitorsContent exhibitorsContent, int columnCount, ActigageFragmentFactory.Type type) {
        ExhibitorListingFragment fragment = new ExhibitorListingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        // The type is stored by ordinal, so reordering the enum constants changes which type
        // onCreate maps a stored value back to.
        args.putInt(ARG_TYPE, type.ordinal());
        // onCreate parses this with Gson, so ExhibitorsContent.toString must produce JSON that
        // Gson can read back.
        args.putString(KEY_EXHIBITORS_CONTENT, exhibitorsContent.toString());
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
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            // Reverses the ordinal from newInstance; for example, a stored 2 gives values()[2].
            type = ActigageFragmentFactory.Type.values()[getArguments().getInt(ARG_TYPE)];
            mExhibitorsContent = new Gson().fromJson(getArguments().getString(KEY_EXHIBITORS_CONTENT), ExhibitorsContent.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_listing, container, false);
        mExhibitorPageHeaderTextView = (TextView) view.findViewById(R.id.fragment_page_header_title);
        mHeaderTextViewContainer = view.findViewById(R.id.fragment_exhibitor_header_container);
        mUnderline = (ViewGroup) view.findViewById(R.id.ll_bottom);

        // Set the adapter
        Context context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_exhibitor_listing_recyclerview);
        // For example, a column count of 3 gives a three-column grid, while 0 or 1 gives a
        // single-column list.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // The header container is made visible and themed only when the content has a title.
        if (mExhibitorsContent.getTitle() != null) {
            mExhibitorPageHeaderTextView.setText(mExhibitorsContent.getTitle());
            mHeaderTextViewContainer.setVisibility(View.VISIBLE);
            ThemeManager.getInstance().applyBGColorToView(mUnderline, ThemeManager.ThemeColor.Primary);
            ThemeManager.getInstance().applyTextColor(mExhibitorPageHeaderTextView, ThemeManager.ThemeColor.Secondary);
        }
        mExhibitorsRecyclerViewAdapter = buildExhibitorAdapter();
        recyclerView.setAdapter(mExhibitorsRecyclerViewAdapter);
        // Sorting uses Company's natural ordering and reorders the content's own list. The index
        // that showExhibitorDetail later finds therefore refers to this sorted order.
        Collections.sort(mExhibitorsContent.getCompanies());
        // The adapter was built with no data and receives the sorted list only here.
        mExhibitorsRecyclerViewAdapter.updateData(mExhibitorsContent.getCompanies());
        mExhibitorsRecyclerViewAdapter.notifyDataSetChanged();
        applyThemeColors();
        // When a menu name exists for the exhibitors page, it replaces the content title in
        // uppercase. The container's visibility is still set only by the title check above.
        String header = MenuManager.getInstance().getMenuName(ActigageFragmentFactory.SupportedResourcePage.EXHIBITORS);
        if (header != null) {
            mExhibitorPageHeaderTextView.setText(header.toUpperCase());
        }
        return view;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // The report is sent only when the menu is made visible while the fragment is also
        // visible. It reads the first company category's name, so the content needs at least one
        // category.
        if (visible && isVisible()) {
            AnalyticsTrackerUtil.sendScreenViewReport(mTracker,
                    ExhibitorListingFragment.class.getSimpleName(), mExhibitorsContent.getCompanyCategories().get(0).getName());
        }
    }

    private void applyThemeColors() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Casts the parent, so this fragment must sit inside an ExhibitorViewPagerListingFragment for
     * the detail tap to work.
     */
    public ExhibitorViewPagerListingFragment getContainerFragment() {
        return (ExhibitorViewPagerListingFragment) getParentFragment();
    }

    public interface OnListFragmentInteractionListener extends BaseItemClickListener {
        void onListFragmentInteraction(Company item);
    }

    private BaseExhibitorListingAdapter buildExhibitorAdapter() {
        // The exhibitor config looked up by this key picks the adapter: logo-only for IMAGE_ONLY,
        // the full row adapter otherwise.
        if (Config.Exhibitors.getConfig("aseanstom").viewConfig == Config.Exhibitors.ViewConfig.IMAGE_ONLY) {
            return new ExhibitorLogoOnlyRecyclerViewAdapter(null, new OnListFragmentInteractionListener() {
                @Override
                public void onListFragmentInteraction(Company item) {
                    // Both adapters share the same tap rule: DETAILS opens the detail pager, and
                    // any other action opens the website.
                    if (Config.Exhibitors.getConfig("aseanstom").action == Config.Exhibitors.Action.DETAILS) {
                        showExhibitorDetail(item);
                    } else {
                        showExhibitorWebLink(item);
                    }
                }

                @Override
                public void onItemClicked(Searchable searchableItem) {
                    // do nothing
                }
            });
        } else {
            return new ExhibitorRecyclerViewAdapter(null, new OnListFragmentInteractionListener() {

                @Override
                public void onItemClicked(Searchable searchableItem) {
                    // do nothing
                }

                @Override
                public void onListFragmentInteraction(Company item) {
                    if (Config.Exhibitors.getConfig("aseanstom").action == Config.Exhibitors.Action.DETAILS) {
                        showExhibitorDetail(item);
                    } else {
                        showExhibitorWebLink(item);
                    }
                }
            });
        }
    }

    private void showExhibitorWebLink(Company item) {
        // A MenuItem is built only to carry a web link to WebPageFragment: empty name, link
        // resource "web" and link id set to the company website.
        MenuItem fakeMenuItem = new MenuItem();
        fakeMenuItem.setName("");
        LinkItem linkItem = new LinkItem();
        linkItem.resourceName = "web";
        fakeMenuItem.setLink(linkItem);
        linkItem.id = item.getWebsite();
        // For a company with no website, the tap does nothing.
        if (linkItem.id != null && !linkItem.id.isEmpty()) {
            ((ExhibitorViewPagerListingFragment) getParentFragment()).replaceFragment(WebPageFragment.newInstance(fakeMenuItem), true);
        }
    }

    private void showExhibitorDetail(Company item) {
        // indexOf relies on Company equality; an item not in the list yields -1, and that value is
        // stored as the index.
        int index = mExhibitorsContent.getCompanies().indexOf(item);
        mExhibitorsContent.setIndex(index);
        // The detail pager receives the whole content, now carrying the tapped index, together
        // with the tapped company.
        getContainerFragment().replaceFragment(ExhibitorViewPagerFragment.newInstance(mExhibitorsContent, item), true);
        getParentActivity().showBackButton();
    }
}
