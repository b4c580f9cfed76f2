/*
 * Serves exhibitor content to the presenter, keeping the last result in memory. A server request
 * replaces and persists the cache on success and falls back to the cache on failure; a local
 * request answers from the cache alone. The cache starts empty and is filled only by
 * loadPersistedExhibitorsData or a successful server response.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;

public class InMemoryExhibitorRepository implements ExhibitorRepository {


    private ExhibitorsContent mCachedExhibitorsContent;
    private ExhibitorServiceApi mExhibitorServiceApi;
    private String mEventId;

    public InMemoryExhibitorRepository(String eventId, AppComponent appComponent, ExhibitorServiceApi exhibitorServiceApi) {

        mEventId = eventId;
        mExhibitorServiceApi = exhibitorServiceApi;
        // Injecting here makes the service's fields ready before getExhibitors can send its first
        // request.
        mExhibitorServiceApi.inject(appComponent);

    }

    @Override
    public void loadPersistedExhibitorsData() {

        mCachedExhibitorsContent = ExhibitorServiceApiEndpoint.loadPersistedExhibitors();
    }

    @Override
    public void getExhibitors(boolean fromServer, final ExhibitorsCallback<ExhibitorsContent> exhibitorsCallback) {

        if (fromServer) {

            mExhibitorServiceApi.requestExhibitors(mEventId, new ExhibitorServiceApi.ExhibitorsServiceCallback<ExhibitorsContent>() {
                @Override
                public void onSuccess(ExhibitorsContent response) {

                    mCachedExhibitorsContent = response;
                    ExhibitorServiceApiEndpoint.persistExhibitors(mCachedExhibitorsContent);
                    exhibitorsCallback.onSuccess(mCachedExhibitorsContent);
                }

                @Override
                public void onError(Exception serverError) {

                    // A server failure is still reported as success when earlier content is
                    // cached, so the caller sees the error only when there is nothing to show.
                    if (mCachedExhibitorsContent != null) {
                        exhibitorsCallback.onSuccess(mCachedExhibitorsContent);
                    } else {
                        exhibitorsCallback.onError(serverError);
                    }
                }
            });
        } else if (mCachedExhibitorsContent != null) {
            exhibitorsCallback.onSuccess(mCachedExhibitorsContent);
        } else {
            // Reached when neither loadPersistedExhibitorsData nor a server success has left
            // content in the cache.
            exhibitorsCallback.onError(new Exception());
        }
    }


}
