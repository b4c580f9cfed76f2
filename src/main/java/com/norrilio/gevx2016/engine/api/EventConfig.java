package com.norrilio.gevx2016.engine.api;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;

/**
 * The event this build serves, as set in the event_id setting.
 */
public class EventConfig {

    private final String mEventId;

    public EventConfig(ActigageApplication app) {
        // Read once, here. A changed event_id only takes effect with a new instance.
        mEventId = app.getString(R.string.event_id);
    }
}
