/*
 * Declares how exhibitor content is fetched, from the server or from a locally persisted copy,
 * with each result reported through a success-or-error callback.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;

public interface ExhibitorRepository {

    void getExhibitors(boolean fromServer, ExhibitorsCallback<ExhibitorsContent> exhibitorsCallback);

    void loadPersistedExhibitorsData();

    interface ExhibitorsCallback<T> {

        void onSuccess(T response);

        void onError(Exception serverError);
    }

}
