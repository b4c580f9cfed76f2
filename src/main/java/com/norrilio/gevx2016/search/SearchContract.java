/*
 * Splits search into a View, which shows results and opens item details, and a UserActionListener,
 * which reacts to query, submit, item-selection and back actions.
 */
package com.norrilio.gevx2016.search;

import java.util.List;

public interface SearchContract {

    interface View {

        void showSearchResults(List<Searchable> searchables);

        void moveToSearchableItemDetail(Searchable searchableItem);
    }

    interface UserActionListener {
        void performQuery(String query);

        void submitQuery(String query);

        void showItemDetail(Searchable searchableItem);

        void backPressed();

    }

}
