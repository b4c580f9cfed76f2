/*
 * Reads and writes the persisted list of session sets through the shared PrefsWrapper instance,
 * logging the list on every load and save; the save logs it as JSON built with a fresh Gson
 * instance.
 */
package com.norrilio.gevx2016.sessionset.data;

import android.util.Log;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;
import com.google.gson.Gson;

import java.util.List;

public class SessionSetItemsPersistenceEndpoint {

    private static final String TAG = "SessionSetApiEndpoint";

    public static List<SessionSet> loadPersistedSessionSetItems() {
        // The list is fetched from PrefsWrapper twice, once for the log line and again for the
        // returned value.
        Log.i(TAG, "loadPersistedSessionSetItems: " + PrefsWrapper.getInstance().getSessionSetList());
        return PrefsWrapper.getInstance().getSessionSetList();
    }

    public static void persistSessionSetItems(List<SessionSet> sessionSetItems) {
        Log.i(TAG, "persistSessionSetItems: " + new Gson().toJson(sessionSetItems));
        PrefsWrapper.getInstance().saveSessionSetList(sessionSetItems);
    }
}
