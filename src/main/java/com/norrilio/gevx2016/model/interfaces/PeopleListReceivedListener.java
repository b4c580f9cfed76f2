/*
 * Callback through which a list of Speaker objects is delivered.
 */
package com.norrilio.gevx2016.model.interfaces;

import com.norrilio.gevx2016.model.Speaker;

import java.util.List;

public interface PeopleListReceivedListener {
    void onSpeakersReceived(List<Speaker> speakers);
}
