/*
 * Holds one process-wide SearchRepository, created lazily from the first service passed in.
 * synchronized makes concurrent first calls create only one instance.
 */
package com.norrilio.gevx2016.search.data;

import android.support.annotation.NonNull;

import static com.google.gson.internal.$Gson$Preconditions.checkNotNull;

public class SearchableItemRepositories {

    private static SearchRepository repository = null;

    private SearchableItemRepositories() {
        // no instance
    }

    public static synchronized SearchRepository getInMemoryRepoInstance(
            @NonNull SearchableItemsServiceApi searchableItemsServiceApi) {
        checkNotNull(searchableItemsServiceApi);
        // Later calls still reject a null service but otherwise ignore the one they pass and
        // return the first repository.
        if (null == repository) {
            repository = new InMemorySearchableItemsRepository(searchableItemsServiceApi);
        }
        return repository;
    }
}
