/*
 * Hosts the search screen. It applies the stored event theme and shows a single-column
 * SearchableFragment in the container. When an item is clicked, it opens SearchDetailActivity with
 * the item passed as JSON plus its view type, acting as the fragment's click listener.
 */
package com.norrilio.gevx2016.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ThemeConfig;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.searchdetail.SearchDetailActivity;

import java.util.List;

public class SearchActivity extends BaseActivity implements SearchableFragment.SearchableItemClickListener {


    public static final String KEY_SEARCHABLE_TYPE = "key-searchable-type";
    public static final String KEY_SEARCHABLE = "key-searchable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the views are inflated
        // after it. With no saved event config, the default theme stays.
        EventConfigResponse configResponse = PrefsWrapper.getInstance().getEventConfig();
        if (configResponse != null){
            applyTheme(configResponse);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The first fragment is not added to the back stack, so Back leaves the activity instead
        // of showing an empty container.
        replaceFragment(SearchableFragment.newInstance(COLUMN_COUNT), false);
    }

    @Override
    protected List<ThemeConfig> getBackgroundThemeConfigs() {
        return null;
    }

    /**
     * When addToBackStack is true, the replacement goes on the back stack so Back returns to the
     * previous fragment.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        // Runs the committed transaction at once, so the new fragment is attached when this method
        // returns rather than later on the main thread.
        supportFragmentManager.executePendingTransactions();
    }

    @Override
    public void onSearchItemClicked(Searchable searchableItem) {

    }

    @Override
    public void onItemClicked(Searchable searchable) {
        Intent intent = new Intent(this,SearchDetailActivity.class);
        Bundle bundle = new Bundle();
        // The item travels as its serializedJson text and its view type int, under the two public
        // keys declared above.
        bundle.putString(KEY_SEARCHABLE,searchable.serializedJson());
        bundle.putInt(KEY_SEARCHABLE_TYPE,searchable.getItemViewType());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private static final int COLUMN_COUNT = 1;


}
