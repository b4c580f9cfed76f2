/*
 * Opens the detail of one search result and stacks further details on top of it. onCreate themes
 * the toolbar and wires its back button. On a fresh start only, it decodes the extras through
 * newDetailFragment into the first fragment, and it closes the screen when none comes out. Clicks
 * on speakers, sessions or other searchable items build a new fragment and push it through
 * showDetail onto the back stack, so back walks down that chain to the first detail.
 */
package com.norrilio.gevx2016.searchdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.norrilio.gevx2016.Config;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerDetailFragment;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.search.SearchActivity;
import com.norrilio.gevx2016.search.Searchable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the detail screen of a search result: the item comes as JSON in the extras together with
 * its Searchable.SearchableType ordinal. Speakers of a session and sessions of a speaker open on
 * top of it in this screen.
 */
public class SearchDetailActivity extends BaseActivity implements
        SessionDetailFragment.SpeakerItemClickedListener, SpeakerDetailFragment.SessionItemClickedListener {

    /**
     * Views themed as backgrounds, handed out by getBackgroundThemeConfigs; the toolbar is its
     * only entry.
     */
    private final List<ThemeConfig> mBackgroundThemeConfigs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);

        View toolbar = findViewById(R.id.search_detail_toolbar);
        // The toolbar is registered before applyTheme runs. With a custom toolbar its background
        // is white, otherwise the primary colour.
        mBackgroundThemeConfigs.add(new ThemeConfig(toolbar,
                Config.Toolbar.isCustomToolbar() ? ThemeManager.ThemeColor.White : ThemeManager.ThemeColor.Primary));
        EventConfigResponse configResponse = PrefsWrapper.getInstance().getEventConfig();
        if (configResponse != null) {
            applyTheme(configResponse);
        }
        ThemeManager.getInstance().applyEventLogo((ImageView) findViewById(R.id.search_detail_logo));
        // Goes through onBackPressed so the toolbar button pops stacked details the same way as
        // the system back key.
        findViewById(R.id.search_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On recreation the fragment manager restores the fragments it had, so adding the first
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // A missing type extra reads as -1; no extras at all gives no fragment.
            Fragment detail = extras == null ? null : newDetailFragment(
                    extras.getInt(SearchActivity.KEY_SEARCHABLE_TYPE, -1),
                    extras.getString(SearchActivity.KEY_SEARCHABLE));
            if (detail == null) {
                finish();
                return;
            }
            // Added without a back stack entry, unlike later details, so back does not pop it but
            // goes to the activity's own back handling.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_detail_container, detail)
                    .commit();
        }
    }

    /**
     * The type's own detail fragment for the item, or null for an unknown type.
     */
    private Fragment newDetailFragment(int typeId, String json) {
        // A type id with no matching type and missing JSON both yield null, which callers treat as
        // nothing to show.
        Searchable.SearchableType type = Searchable.SearchableType.getType(typeId);
        if (type == null || json == null) {
            return null;
        }
        Gson gson = new Gson();
        switch (type) {
            case SESSION:
                return SessionDetailFragment.newInstance(gson.fromJson(json, Session.class));
            case SPEAKER:
                return SpeakerDetailFragment.newInstance(gson.fromJson(json, Speaker.class));
            // Every type other than SESSION and SPEAKER is read as a Company.
            default:
                return CompanyDetailFragment.newInstance(gson.fromJson(json, Company.class));
        }
    }

    private void showDetail(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The arguments are enter, exit, pop enter and pop exit, so the old detail stays put while
        // the new one enters, and on back the top one leaves with pop_exit.
        transaction.setCustomAnimations(R.anim.enter, R.anim.stay, R.anim.stay, R.anim.pop_exit);
        transaction.replace(R.id.search_detail_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onSpeakerItemClicked(Speaker speaker) {
        showDetail(SpeakerDetailFragment.newInstance(speaker));
    }

    @Override
    public void onSessionItemClicked(Session session) {
        showDetail(SessionDetailFragment.newInstance(session));
    }

    @Override
    public void onItemClicked(Searchable item) {
        // The item's view type is passed as the type id, the same number newDetailFragment maps
        // through getType.
        Fragment detail = newDetailFragment(item.getItemViewType(), item.serializedJson());
        // An item that yields no fragment is ignored and the current detail stays.
        if (detail != null) {
            showDetail(detail);
        }
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return mBackgroundThemeConfigs;
    }
}
