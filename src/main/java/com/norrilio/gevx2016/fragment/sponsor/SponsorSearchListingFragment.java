/*
 * Shows every sponsor from stored sponsor content and narrows the list as the user types, matching
 * company names as lowercase substrings. onCreate loads the content from the injected preferences
 * wrapper. onViewCreated builds the adapter, fills it with the full list and hooks up the search
 * view. A tap records the company's position in the full list on the content, then swaps the
 * parent container's child for a sponsor pager. Closing the search hides the keyboard and pops
 * this fragment from the parent container.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.model.Company;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A searchable list of sponsors.
 */
public class SponsorSearchListingFragment extends BaseContainerFragment {

    /**
     * Must be injected before onCreate runs, since onCreate reads the sponsor content from it.
     */
    @Inject
    PrefsWrapper prefsWrapper;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.searchView)
    SearchView searchView;

    @Bind(R.id.llHeaderListSponsors)
    LinearLayout llHeaderListSponsors;
    @Bind(R.id.tvSponsors)TextView tvSponsorLabel;
    @Bind(R.id.linearLayout2)LinearLayout llDivider;

    /**
     * The full, unfiltered source. Filtering never changes it; only its index is set when an item
     * is tapped.
     */
    private SponsorsContent sponsorsContent;
    private SearchListingSponsorAdapter adapter;
    /**
     * The list currently shown. onQueryReceived rebuilds it on each query.
     */
    private List<Company> sponsors = new ArrayList<>();

    public static SponsorSearchListingFragment newInstance() {
        return new SponsorSearchListingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sponsorsContent = prefsWrapper.getSponsorsContent();
        sponsors = sponsorsContent.getCompanies();
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sponsor_search_listing, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new SearchListingSponsorAdapter(getActivity(), sponsors);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SearchListingSponsorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Company item) {
                // The tapped item was copied from getCompanies() by onQueryReceived, so indexOf
                // finds its place in the unfiltered list. For example, Acme shown first under the
                // filter "ac" but fifth overall gives index 4.
                int i = sponsorsContent.getCompanies().indexOf(item);
                sponsorsContent.setIndex(i);
                getContainerFragment().replaceFragment(SponsorViewPagerFragment.newInstance(sponsorsContent, item), false);
            }
        });

        ThemeManager.getInstance().applyTextColor(tvSponsorLabel, ThemeManager.ThemeColor.Secondary);
        ThemeManager.getInstance().applyBGColorToView(llDivider, ThemeManager.ThemeColor.Primary);

        searchView.setFocusable(true);
        // Opens the search field expanded instead of as an icon.
        searchView.setIconified(false);
        // Fills the list with all sponsors before the query listener is attached, so the first
        // screen is not empty.
        onQueryReceived(null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, dropping focus closes the keyboard before the same filtering as
                // typing runs.
                searchView.clearFocus();
                onQueryReceived(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so clearing the text restores the full list.
                onQueryReceived(newText);
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideKeyboard();
                // Closing the search leaves the screen by popping it from the parent container.
                getContainerFragment().popFragment();
                return true;
            }
        });

    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        // The soft keyboard can only be hidden through a focused view's window token, so nothing
        // is done when no view has focus.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Rebuilds the shown list from the full source and hands the adapter a fresh copy. A null or
     * empty query shows everything.
     */
    public void onQueryReceived(String query) {
        if (Utils.IsNullOrEmpty(query)){
            sponsors = new ArrayList<>(sponsorsContent.getCompanies());
            // The header is shown only when there is something to list. No branch here hides it
            // again.
            if(sponsors.size() > 0){
                llHeaderListSponsors.setVisibility(View.VISIBLE);
            }
            adapter.updateAdapter(sponsors);
        } else {
            // With a query, the header shows even when nothing matches.
            llHeaderListSponsors.setVisibility(View.VISIBLE);
            sponsors = new ArrayList<>();
            for (Company item : sponsorsContent.getCompanies()) {
                // Both sides are lowercased, so "ACM" matches "Acme Corp" and keeps its place from
                // the full list.
                if (item.getCompanyName().toLowerCase().contains(query.toLowerCase())) {
                    sponsors.add(item);
                }
            }
            adapter.updateAdapter(sponsors);
        }
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    @Override
    protected View getToolbarView() {
        return mToolBar;
    }

    public SponsorContainerFragment getContainerFragment() {
        // Requires the parent fragment to be a SponsorContainerFragment; the cast fails otherwise.
        return (SponsorContainerFragment) getParentFragment();
    }


    /**
     * Row adapter for search results. It keeps its own copy of the list and reports taps through
     * an optional listener.
     */
    static class SearchListingSponsorAdapter extends RecyclerView.Adapter<SearchListingSponsorAdapter.ViewHolder> {
        private List<Company> sponsors = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private DisplayImageOptions options;

        public SearchListingSponsorAdapter(Context context, List<Company> sponsors) {
            this.context = context;
            this.sponsors = sponsors;
            inflater = LayoutInflater.from(context);
            // Uses the placeholder while loading, for an empty URI and on failure, and caches
            // logos in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.placeholder)
                    .showImageForEmptyUri(R.mipmap.placeholder)
                    .showImageOnFail(R.mipmap.placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }

        public void updateAdapter(List<Company> sponsors){
            // Copies the list so later changes to the caller's list do not reach the adapter, then
            // redraws every row.
            this.sponsors = new ArrayList<>(sponsors);
            notifyDataSetChanged();
        }

        @Override
        public SearchListingSponsorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.fragment_sponsor_item_listing, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Search rows never show the category header that the shared row layout contains.
            holder.mHeaderContainer.setVisibility(View.GONE);
            holder.mItem = sponsors.get(position);
            holder.mCompanyNameTextView.setText(sponsors.get(position).getCompanyName());
            holder.mBoothNumberTextView.setText(String.format("Booth Number: %s", sponsors.get(position).getBoothNumber()));
            // The booth text is always set, then the line is hidden when the booth number is
            // empty.
            if (ValidationUtil.isEmpty(sponsors.get(position).getBoothNumber())) {
                holder.mBoothNumberTextView.setVisibility(View.GONE);
            } else {
                holder.mBoothNumberTextView.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(sponsors.get(position).getCompanyLogo(), holder.mCompanyLogoImageView, options);

            // The click reads holder.mItem when it fires, so a recycled holder reports the item it
            // was last bound to. Taps are ignored if no listener is set.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(holder.mItem);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns the list size; an empty list gives 0.
            return sponsors.size() != 0 ? sponsors.size() : 0;
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(Company item);
        }


        /**
         * Holds one row's views. The header underline and text get the primary theme color once,
         * when the holder is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View mView;

            /** Category header
             *
             */
            @Bind(R.id.fragment_sponsor_item_category_header_container)
            ViewGroup mHeaderContainer;
            @Bind(R.id.fragment_sponsor_item_category_header_divider)
            ImageView mUnderline;
            @Bind(R.id.fragment_sponsor_item_category_header_text)
            TextView mHeaderText;

            /**
             * First Container
             */
            @Bind(R.id.sponsors_logo)
            ImageView mCompanyLogoImageView;
            @Bind(R.id.sponsors_company_name)
            TextView mCompanyNameTextView;
            @Bind(R.id.sponsors_company_subtitle)
            TextView mBoothNumberTextView;

            Company mItem;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                mView = itemView;
                ThemeManager.getInstance().applyBGColorToView(mUnderline, ThemeManager.ThemeColor.Primary);
                ThemeManager.getInstance().applyTextColor(mHeaderText, ThemeManager.ThemeColor.Primary);

            }
        }


    }

}
