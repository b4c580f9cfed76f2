/*
 * Shows a searchable list of exhibitors inside an exhibitor container fragment. The company list
 * is read from the injected preferences wrapper in onCreate, so injection must happen before then.
 * onViewCreated wires the adapter, theming and search view. Each query builds a new filtered list
 * from the full list and hands it to the nested adapter. Tapping a company stores its index in the
 * shared content and opens the pager fragment, while closing the search pops this fragment.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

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
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.model.Company;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExhibitorSearchListingFragment extends BaseContainerFragment {

    /**
     * The generated members injector sets this field; it must be set before onCreate reads it.
     */
    @Inject PrefsWrapper prefsWrapper;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.toolbar)  View mToolBar;
    @Bind(R.id.searchView) SearchView searchView;
    @Bind(R.id.llHeaderListExhibitors) LinearLayout llHeaderListExhibitors;
    @Bind(R.id.tvExhibitors) TextView tvExhibitorLabel;
    @Bind(R.id.linearLayout2) LinearLayout llDivider;

    private SearchListingExhibitorAdapter adapter;
    private ExhibitorsContent exhibitorsContent;
    /**
     * Holds the current filtered list; each query replaces it rather than changing it.
     */
    private List<Company> exhibitors = new ArrayList<>();

    public static ExhibitorSearchListingFragment newInstance() {
        return new ExhibitorSearchListingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exhibitorsContent = prefsWrapper.getExhibitorsContent();
        // At first this points at the content's own list, and the adapter is built with it. The
        // first onQueryReceived replaces it with a copy.
        exhibitors = exhibitorsContent.getCompanies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exhibitor_search_listing, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // recycler view
        adapter = new SearchListingExhibitorAdapter(getActivity(), exhibitors);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchListingExhibitorAdapter.OnItemClickListener() {
            @Override public void onItemClick(Company company) {
                // indexOf relies on Company.equals and returns -1 for a company not in the full
                // list. The index is stored on the shared content before that content is passed to
                // the pager fragment.
                int index = exhibitorsContent.getCompanies().indexOf(company);
                exhibitorsContent.setIndex(index);
                getContainerFragment().replaceFragment(ExhibitorViewPagerFragment.newInstance(exhibitorsContent, company), true);
            }
        });

        // theming
        ThemeManager.getInstance().applyTextColor(tvExhibitorLabel, ThemeManager.ThemeColor.Secondary);
        ThemeManager.getInstance().applyBGColorToView(llDivider, ThemeManager.ThemeColor.Primary);

        // search view
        searchView.setFocusable(true);
        // Expands the search field immediately instead of showing only the icon.
        searchView.setIconified(false);
        // A null query shows the full list, and shows the header if that list is non-empty.
        onQueryReceived(null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // Submitting clears focus from the field, then filters the same way as typing.
                // Returning true marks the event as handled.
                searchView.clearFocus();
                onQueryReceived(query);
                return true;
            }

            @Override public boolean onQueryTextChange(String newText) {
                onQueryReceived(newText);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            // Closing hides the keyboard and pops this fragment off the container. Returning true
            // tells the SearchView the close was handled.
            @Override public boolean onClose() {
                hideKeyboard();
                getContainerFragment().popFragment();
                return true;
            }
        });

    }

    public void hideKeyboard() {
        // When no view has focus there is no window token to hide against, so nothing happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onQueryReceived(String query) {
        // A null or empty query restores a copy of the full list. The header is only ever made
        // visible here, never hidden.
        if (Utils.IsNullOrEmpty(query)) {
            exhibitors = new ArrayList<>(exhibitorsContent.getCompanies());
            if (exhibitors.size() > 0) llHeaderListExhibitors.setVisibility(View.VISIBLE);
            adapter.updateAdapter(exhibitors);
        } else {
            llHeaderListExhibitors.setVisibility(View.VISIBLE);
            exhibitors = new ArrayList<>();
            for (Company company : exhibitorsContent.getCompanies()) {
                // Matches a case-insensitive substring of the name. For example, the query "TEC"
                // matches "Bio Tech" because "bio tech" contains "tec". A company with a null name
                // throws here.
                if (company.getCompanyName().toLowerCase().contains(query.toLowerCase())) {
                    exhibitors.add(company);
                }
            }
            adapter.updateAdapter(exhibitors);
        }
    }

    /**
     * No background or text theme configs are supplied; the label and divider are themed directly
     * in onViewCreated.
     */
    @Override protected List<ThemeConfig> getBackgroundThemeConfigs() { return null; }

    @Override protected List<ThemeConfig> getTextViewThemeConfigs() { return null; }

    @Override protected View getToolbarView() { return mToolBar; }

    public ExhibitorContainerFragment getContainerFragment() {
        // The parent is cast, so this fragment must be nested inside an
        // ExhibitorContainerFragment.
        return ((ExhibitorContainerFragment) getParentFragment());
    }

    @Override protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * Search results adapter. It keeps its own copy of the list passed to updateAdapter, shows
     * each row's name, booth number and logo, and forwards taps to an optional listener.
     */
    static class SearchListingExhibitorAdapter extends RecyclerView.Adapter<SearchListingExhibitorAdapter.ViewHolder> {

        private List<Company> exhibitors = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private DisplayImageOptions imageOptions;
        private OnItemClickListener onItemClickListener;

        public SearchListingExhibitorAdapter(Context context, List<Company> exhibitors) {
            this.context = context;
            this.exhibitors = exhibitors;
            inflater = LayoutInflater.from(context);
            // Shared image options: a placeholder is shown while loading, for an empty URL and on
            // failure, with both memory and disk caching enabled.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.placeholder)
                    .showImageForEmptyUri(R.mipmap.placeholder)
                    .showImageOnFail(R.mipmap.placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void updateAdapter(List<Company> companies) {
            // The list is copied, so later changes to the caller's list do not affect the rows
            // until the next update. Every row is then redrawn.
            this.exhibitors = new ArrayList<>(companies);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.fragment_exhibitor_item_listing, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Stored on the holder so the click handler reports the company bound now, not one
            // from an earlier position.
            holder.mItem = exhibitors.get(position);
            holder.mCompanyNameTextView.setText(exhibitors.get(position).getCompanyName());
            // A null booth number appears as the text "null".
            holder.mBoothNumberTextView.setText(String.format("Booth Number: %s", exhibitors.get(position).getBoothNumber()));
            ImageLoader.getInstance().displayImage(exhibitors.get(position).getCompanyLogo(), holder.mCompanyLogoImageView, imageOptions);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(holder.mItem);
                }
            });
        }

        @Override
        public int getItemCount() {
            return exhibitors.size() != 0 ? exhibitors.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View mView;
            Company mItem;
            @Bind(R.id.exhibitors_logo) ImageView mCompanyLogoImageView;
            @Bind(R.id.exhibitors_company_name) TextView mCompanyNameTextView;
            @Bind(R.id.exhibitors_company_subtitle) TextView mBoothNumberTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                mView = itemView;
            }
        }

        public interface OnItemClickListener {
            void onItemClick(Company company);
        }
    }

}
