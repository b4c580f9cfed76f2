/*
 * Presenter that forwards search text to SearchRepository and passes each loaded result list to
 * the view. performQuery and submitQuery behave identically, and item selection goes straight to
 * the view's detail navigation.
 */
package com.norrilio.gevx2016.search;

import android.support.annotation.NonNull;

import com.norrilio.gevx2016.search.data.SearchRepository;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.List;

public class SearchPresenter implements SearchContract.UserActionListener {

    private final SearchRepository mSearchRepository;
    private final SearchContract.View mSearchResultsView;

    public SearchPresenter(@NonNull SearchRepository searchRepository, @NonNull SearchContract.View searchResultsView) {
        // Gson's checkNotNull throws NullPointerException on null, so a presenter is never built
        // without both collaborators.
        mSearchRepository = $Gson$Preconditions.checkNotNull(searchRepository);
        mSearchResultsView = $Gson$Preconditions.checkNotNull(searchResultsView);
    }

    @Override
    public void performQuery(String query) {
        // Results arrive through the callback, possibly after this method returns, and they are
        // shown as received, with no filtering.
        mSearchRepository.getSearchableItems(query, new SearchRepository.LoadSearchableItemsCallback() {
            @Override
            public void onSearchItemsLoaded(List<Searchable> searchableItems) {
                mSearchResultsView.showSearchResults(searchableItems);
            }

        });

    }

    @Override
    public void submitQuery(String query) {
        mSearchRepository.getSearchableItems(query, new SearchRepository.LoadSearchableItemsCallback() {
            @Override
            public void onSearchItemsLoaded(List<Searchable> searchableItems) {
                mSearchResultsView.showSearchResults(searchableItems);
            }

        });
    }

    @Override
    public void showItemDetail(Searchable searchableItem) {
        mSearchResultsView.moveToSearchableItemDetail(searchableItem);
    }

    @Override
    public void backPressed() {
    }
}
