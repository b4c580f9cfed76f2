/*
 * Shows a search box above a list of agenda sessions loaded from the database. An empty query
 * loads all sessions asynchronously, and a non-empty query loads matching sessions synchronously.
 * onCreateView inflates and binds the views, and onViewCreated builds the adapter, its click
 * handler and the search listeners. Each query goes through onQueryReceived, which replaces the
 * shared sessions list and passes it to the adapter. Tapping a linkable session hands all linkable
 * sessions to the parent agenda tab to open the detail view. Closing the search shows the parent's
 * tab layout again, which onCreate hid.
 */
package com.norrilio.gevx2016.agenda;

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
import com.norrilio.gevx2016.agenda.AgendaListingFragment.SessionListAdapter;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.Utils;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.helper.model.ListingConfig;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.norrilio.gevx2016.search.Searchable;
import com.norrilio.gevx2016.utils.BitmapMaskingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AgendaSearchListingFragment extends BaseContainerFragment {

  @Bind(R.id.recyclerView) RecyclerView recyclerView;
  @Bind(R.id.toolbar)
  View mToolBar;
  /**
   * This field is replaced with a new list on every query instead of being cleared in place, and
   * the click listener reads it at click time, so clicks always use the latest results.
   */
  private List<Session> sessions = new ArrayList<>();
  private SessionListAdapter adapter;

  @Override
  protected void injectComponent(FragmentComponent component) {
    component.inject(this);
  }

  @Bind(R.id.searchView)
  SearchView searchView;
  @Bind(R.id.llHeaderListSessions)
  LinearLayout llHeaderListSessions;
  @Bind(R.id.tvSessions)
  TextView tvSessionLabel;
  @Bind(R.id.linearLayout2) LinearLayout llDivider;

  public AgendaSearchListingFragment() {
  }

  public static AgendaSearchListingFragment newInstance() {
    return new AgendaSearchListingFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The tabs stay hidden while this search screen is shown, and onClose makes them visible
    // again.
    getParentActivity().hideTabLayout();

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_agenda_search_listing, container, false);
    // Fills the @Bind fields, which stay null until this runs, so onViewCreated and
    // onQueryReceived depend on this binding.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bitmap bitmap = BitmapFactory.decodeResource(view.getContext().getResources(), R.mipmap.placeholder);
    // The placeholder image is combined with grey using DST_OVER, and the result becomes the
    // default profile image in the listing config.
    Bitmap defaultUserProfile = BitmapMaskingUtils.applyColor(bitmap, "#AAAAAA", PorterDuff.Mode.DST_OVER);

    // Create adapter and listener.
    ListingConfig config = new ListingConfig(defaultUserProfile);
    // The adapter receives this flag through the config to mark the list as search results.
    config.setFromSearch(true);
    adapter = new SessionListAdapter(getActivity(), sessions, config);
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    SessionListAdapter.OnItemClickListener onClickListener = new SessionListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(Session model, int position) {
        // A null or non-linkable session opens nothing.
        if (model == null || !model.linkable) {
          return;
        }

        // Only linkable sessions are passed on, and initialIndex is the tapped session's position
        // within that filtered list. For example, with sessions A (linkable), B (not linkable) and
        // C (linkable, tapped), linkables is [A, C] and initialIndex is 1. If no id matches,
        // initialIndex stays 0, and if ids repeat, the last match wins.
        CopyOnWriteArrayList<Session> linkables = new CopyOnWriteArrayList<>();
        int initialIndex = 0;
        for (Session sess : sessions) {
          if (sess.linkable) {
            if (Utils.equals(model.id, sess.id)) {
              initialIndex = linkables.size();
            }
            linkables.add(sess);
          }
        }

        // The parent fragment is cast to AgendaFragementTab, so hosting this fragment elsewhere
        // throws a ClassCastException on click.
        getAgendaFragementTab().moveSessionDetail(linkables, initialIndex);
      }

      @Override
      public void onItemClicked(Searchable item) {

      }

      @Override
      public void onFooterClick() {

      }
    };
    adapter.setOnItemClickListener(onClickListener);

    ThemeManager.getInstance().applyTextColor(tvSessionLabel, ThemeManager.ThemeColor.Secondary);
    ThemeManager.getInstance().applyBGColorToView(llDivider, ThemeManager.ThemeColor.Primary);

    searchView.setFocusable(true);
    searchView.setIconified(false);
    // A null query takes the load-all branch, so the list is filled before the user types
    // anything.
    onQueryReceived(null);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Focus leaves the search field on submit, and returning true marks the event as handled.
        searchView.clearFocus();
        onQueryReceived(query);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Runs a query on every text change, and clearing the text to empty reloads all sessions.
        onQueryReceived(newText);
        return true;
      }
    });

    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        // Returning true overrides SearchView's default close handling of clearing and collapsing
        // the field.
        hideKeyboard();
        getParentActivity().showTabLayout();
        return true;
      }
    });

  }

  /**
   * Does nothing when no view in the activity has focus.
   */
  public void hideKeyboard() {
    // Only hide the keyboard when some view has focus
    View view = getActivity().getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public void onQueryReceived(String query) {

    if (!Utils.IsNullOrEmpty(query)) {
      // This query runs on the calling thread, which is the UI thread when called from the
      // listeners, and its result is copied into a new list.
      sessions = new ArrayList<>(DatabaseManager.getInstance().getSessionListByQuery(query));
      if (sessions.size() > 0) {
        llHeaderListSessions.setVisibility(View.VISIBLE);
      }
      adapter.updateSessions(sessions);

    }
    else {

      llHeaderListSessions.setVisibility(View.VISIBLE);
      final DatabaseManager.QueryResultListListener sessionListener = new DatabaseManager.QueryResultListListener() {
        @Override
        public void onQueryFinished(List<? extends BaseModel> result, DatabaseManager.QueryResultStatus status) {
          // The isAdded check skips results that arrive after the fragment is detached, when
          // getActivity would be null. Failed queries leave the current list unchanged.
          if (status == DatabaseManager.QueryResultStatus.SUCCESSFUL && isAdded()) {
            // The result is cast unchecked, on the assumption that the list holds Session objects.
            sessions = new ArrayList<>((List<Session>) result);
            adapter.updateSessions(sessions);
            // The callback's thread is not fixed here, so the adapter notification is posted to
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                adapter.notifyDataSetChanged();
              }
            });
          }
        }
      };

      DatabaseManager.getInstance().queryAllSessionsAsync(sessionListener);
    }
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
    // Supplies the bound toolbar view to the base container fragment.
    return mToolBar;
  }

  public AgendaFragementTab getAgendaFragementTab() {
    return (AgendaFragementTab) getParentFragment();
  }
}
