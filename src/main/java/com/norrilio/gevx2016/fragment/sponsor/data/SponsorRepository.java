/*
 * Contract for sponsor content: seed it from persisted data, then fetch fresh or cached content
 * through an asynchronous callback.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;

public interface SponsorRepository {
    void loadPersistedSponsorsData();
    void getSponsors(boolean forceUpdate, SponsorsCallback<SponsorsContent> sponsorsCallback);

    interface SponsorsCallback<T> {
        void onSuccess(T response);
        void onError(Exception e);
    }
}
