/*
 * Contract for fetching an event's sponsor content. inject must supply dependencies before
 * requestSponsors, whose result or failure arrives through the callback.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;

public interface SponsorServiceApi {

    void inject(AppComponent appComponent);

    void requestSponsors(String eventId, SponsorsServiceCallback<SponsorsContent> sponsorsServiceCallback);

    interface SponsorsServiceCallback<T> {
        void onSuccess(T response);
        void onError(Exception e);
    }
}
