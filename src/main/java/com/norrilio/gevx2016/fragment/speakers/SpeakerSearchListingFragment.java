/*
 * Shows a searchable, sorted list of speakers and hands the tapped one to the parent speakers tab,
 * which opens a detail pager. onCreateView binds the views. onViewCreated builds the adapter,
 * themes the header, opens the search field and loads every speaker through an empty query. Each
 * text change or submit goes through onQueryReceived, which either reads matching speakers at once
 * or asks the database for all speakers asynchronously; both paths end in updateAdapter, which
 * keeps its own sorted copy. Closing the search hides the keyboard and shows the parent activity's
 * tab layout again, which onCreate had hidden.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.BitmapMaskingUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeakerSearchListingFragment extends BaseContainerFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.toolbar)    View mToolBar;
    @Bind(R.id.searchView)     SearchView searchView;
    @Bind(R.id.llHeaderListSpeakers) LinearLayout llHeaderListSpeakers;
    @Bind(R.id.tvSpeakers) TextView tvSpeakerLabel;
    @Bind(R.id.linearLayout2) LinearLayout llDivider;

    private SearchListingSpeakerAdapter adapter;
    /**
     * Each query replaces this reference rather than changing the list, and the adapter sorts its
     * own copy, so the order here can differ from the rows on screen.
     */
    private List<Speaker> speakers = new ArrayList<>();

    public  static SpeakerSearchListingFragment newInstance() {
        return  new SpeakerSearchListingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab layout stays hidden while this screen is open; the search view's close listener
        // shows it again.
        getParentActivity().hideTabLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_speaker_search_listing, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with the current list, which is still empty on first creation, so no
        // rows show until a query result arrives.
        adapter = new SearchListingSpeakerAdapter(getActivity(), speakers);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchListingSpeakerAdapter.OnItemClickListener() {
            // Only the speaker overload below navigates; this callback does nothing.
            public void onItemClicked(Searchable searchable) {
            }

            public void onItemClick(Speaker speaker, int position) {
                if (speaker != null) {
                    // The position comes from the adapter's sorted copy, so that copy is passed on.
                    getContainerFragment().moveSpeakerDetail(adapter.speakers, position);
                }
            }
        });
        ThemeManager.getInstance().applyTextColor(this.tvSpeakerLabel, ThemeManager.ThemeColor.Secondary);
        ThemeManager.getInstance().applyBGColorToView(this.llDivider, ThemeManager.ThemeColor.Primary);
        searchView.setFocusable(true);
        // Expanding the search view at once lets the user type without first tapping the search
        // icon.
        searchView.setIconified (false);

        // A null query takes the else branch of onQueryReceived, so the list opens filled with
        // every speaker.
        onQueryReceived(null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The same text has usually already arrived through onQueryTextChange; running it
                // again only replaces the list with the same result.
                searchView.clearFocus();
                onQueryReceived( query);
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryReceived (newText);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideKeyboard();
                getParentActivity().showTabLayout();
                // Returning true stops SearchView from clearing and collapsing itself on close.
                return true;
            }
        });
   }
    public void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; when nothing has focus,
        // nothing is hidden.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onQueryReceived(String query) {
        // Any text that Utils.IsNullOrEmpty rejects searches synchronously; for example, typing
        // "an" shows only the speakers that getSpeakerListByQuery returns for "an".
        if(!Utils.IsNullOrEmpty(query)) {
            speakers = new ArrayList<>(DatabaseManager.getInstance().getSpeakerListByQuery(query));
            // This branch only ever shows the header; with zero matches it keeps whatever
            // visibility it had before.
            if(speakers.size() > 0) {
                llHeaderListSpeakers.setVisibility(View.VISIBLE);
            }
            adapter.updateAdapter(speakers);
        } else {
            // The header is shown before the full list arrives, so it is visible even while the
            // list is still empty.
            llHeaderListSpeakers.setVisibility(View.VISIBLE);
            DatabaseManager.getInstance().queryAllSpeakersAsync(new DatabaseManager.QueryResultListListener() {
                @Override
                public void onQueryFinished(List<? extends BaseModel> baseModels, DatabaseManager.QueryResultStatus status) {
                    // A failed query, or a fragment that is no longer attached, leaves the rows
                    // already shown unchanged.
                    if (status == DatabaseManager.QueryResultStatus.SUCCESSFUL && isAdded()) {
                        // The unchecked cast relies on queryAllSpeakersAsync returning Speaker
                        // objects; other models would fail later, when the list is read.
                        final List<Speaker> allSpeakers = new ArrayList<>((List<Speaker>)baseModels);
                        // The callback thread is not known to be the UI thread, so the list and
                        // adapter update are posted to it, and dropped once a query has been typed.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: if the user types "a" before the full list arrives, the
                                // query here is "a", so the matches for "a" stay on screen.
                                if (Utils.IsNullOrEmpty(searchView.getQuery().toString())) {
                                    speakers = allSpeakers;
                                    adapter.updateAdapter(speakers);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        // The header text and divider are themed directly through ThemeManager in onViewCreated,
        // and this returns null.
        return null;
    }

    @Override
    protected List<ThemeConfig> getTextViewThemeConfigs() {
        return null;
    }

    @Override
    protected View getToolbarView() {
        // Gives the base class the toolbar bound from this fragment's layout.
        return mToolBar;
    }

    public SpeakersFragmentTab getContainerFragment() {
        // The cast assumes this fragment sits inside SpeakersFragmentTab; any other parent throws
        // ClassCastException.
        return (SpeakersFragmentTab) getParentFragment();
    }

    /**
     * Draws rows through SpeakersViewHolderBinder with one shared ListingConfig; updateAdapter
     * replaces its list with a sorted copy.
     */
    public static class SearchListingSpeakerAdapter extends RecyclerView.Adapter<SpeakersViewHolder> {
        private List<Speaker> speakers;
        private Context context;
        private SpeakerSearchListingFragment.SearchListingSpeakerAdapter.OnItemClickListener onItemClickListener;
        private LayoutInflater inflater;
        private DisplayImageOptions imageOptions;
        private SpeakersViewHolderBinder speakersViewHolderBinder;
        private final ListingConfig listingConfig;

        public SearchListingSpeakerAdapter(Context context, List<Speaker> speakers) {
            this.context = context;
            this.speakers = speakers;
            this.inflater = LayoutInflater.from(context);
            // The placeholder is shown while loading, for an empty image URI and on failure, and
            // loaded images are cached in memory and on disk.
            this.imageOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.mipmap.placeholder).showImageForEmptyUri(R.mipmap.placeholder).showImageOnFail(R.mipmap.placeholder).cacheInMemory(true).cacheOnDisc(true).build();

            //Defaults
            this.speakersViewHolderBinder = new SpeakersViewHolderBinder();

            // The default profile image is decoded and tinted once per adapter and then shared by
            // every row through listingConfig.
            Bitmap defaultUserProfile = BitmapFactory.decodeResource(context.getResources(), R.mipmap.placeholder);
            // DST_OVER draws the grey behind the placeholder's existing pixels, so only its
            // transparent areas turn grey.
            defaultUserProfile = BitmapMaskingUtils.applyColor(defaultUserProfile, "#AAAAAA", PorterDuff.Mode.DST_OVER);

            this.listingConfig = new ListingConfig(defaultUserProfile);
        }

        public void setOnItemClickListener(SpeakerSearchListingFragment.SearchListingSpeakerAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void updateAdapter(List<Speaker> data) {
            // Copying first keeps the caller's list in its own order; Collections.sort needs
            // Speaker to be Comparable and orders by its compareTo.
            this.speakers = new ArrayList<>(data);
            Collections.sort(speakers);
            this.notifyDataSetChanged();
        }

        public SpeakersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpeakersViewHolder(this.inflater.inflate(R.layout.view_speaker_list_item, parent, false));
        }

        public void onBindViewHolder(SpeakersViewHolder holder, int position) {
            // The config object is shared by every row, so its flags are set again before each
            // bind.
            listingConfig.setFromSearch(false);
            listingConfig.setShowHeader(false);
            this.speakersViewHolderBinder.bind(this.context, holder, this.speakers, position, this.listingConfig, this.onItemClickListener);
        }

        public int getItemCount() {
            return this.speakers.size() != 0 ? this.speakers.size() : 0;
        }

        public interface OnItemClickListener extends BaseItemClickListener {
            /**
             * The position is an index into the adapter's own sorted list, not the fragment's
             * list.
             */
            void onItemClick(Speaker speaker, int position);
        }
    }
}
