/*
 * Serves sponsor content from an in-memory cache that can be filled from persisted storage or
 * refreshed over the network. The presenter calls loadPersistedSponsorsData to fill the cache.
 * getSponsors then either asks the injected service for fresh data, which replaces the cache and
 * is persisted, or answers straight from the cache. A failed network request falls back to the
 * cache when it holds content.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;

public class InMemorySponsorsRepository implements SponsorRepository {

    private SponsorServiceApi mSponsorServiceApi;
    private String mEventId;
    private SponsorsContent mCachedSponsorsContent;

    public InMemorySponsorsRepository(String eventId, AppComponent appComponent, SponsorServiceApi sponsorServiceApi) {
        this.mEventId = eventId;
        this.mSponsorServiceApi = sponsorServiceApi;
        // The service is injected here, before any request, because requestSponsors relies on the
        // fields that injection sets.
        this.mSponsorServiceApi.inject(appComponent);
    }

    @Override
    public void loadPersistedSponsorsData() {
        mCachedSponsorsContent = SponsorServiceApiEndpoint.loadPersistedSponsors();
    }

    @Override
    public void getSponsors(boolean forceUpdate, final SponsorsCallback<SponsorsContent> sponsorsCallback) {
        if(forceUpdate) {
            mSponsorServiceApi.requestSponsors(mEventId, new SponsorServiceApi.SponsorsServiceCallback<SponsorsContent>() {
                @Override
                public void onSuccess(SponsorsContent response) {
                    mCachedSponsorsContent = response;
                    // Persisting right after caching means a later loadPersistedSponsorsData
                    // returns this same response.
                    SponsorServiceApiEndpoint.persistSponsors(mCachedSponsorsContent);
                    sponsorsCallback.onSuccess(mCachedSponsorsContent);
                }

                @Override
                public void onError(Exception e) {

                    // return cached value if available in case of error
                    if(mCachedSponsorsContent != null) {
                        sponsorsCallback.onSuccess(mCachedSponsorsContent);
                    } else {
                        sponsorsCallback.onError(e);
                    }
                }
            });
        } else {
            if (mCachedSponsorsContent != null) {
                sponsorsCallback.onSuccess(mCachedSponsorsContent);
            } else {
                // With nothing cached, the caller gets an error that has no message and no cause.
                sponsorsCallback.onError(new Exception());
            }
        }
    }
}
