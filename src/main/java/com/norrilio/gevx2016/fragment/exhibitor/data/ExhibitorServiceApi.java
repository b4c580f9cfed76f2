/*
 * Declares the server request for one event's exhibitors, answered through its own callback; the
 * shown implementation needs inject to run before requestExhibitors, which uses the injected
 * fields.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;

public interface ExhibitorServiceApi {

    void requestExhibitors(String eventId, ExhibitorsServiceCallback<ExhibitorsContent> exhibitorsCallback);

    interface ExhibitorsServiceCallback<T> {

        void onSuccess(T response);

        void onError(Exception serverError);
    }

    void inject(AppComponent appComponent);
}
