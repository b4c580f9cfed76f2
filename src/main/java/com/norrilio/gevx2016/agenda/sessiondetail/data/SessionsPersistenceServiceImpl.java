package com.norrilio.gevx2016.agenda.sessiondetail.data;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static gateway for single sessions and their calendar entries kept through PrefsWrapper. Sessions
 * live in the same stored list as the agenda listing, so a session changed here (its bookmark) is
 * what the listing reads back; calendar entries are kept per session id.
 */
public class SessionsPersistenceServiceImpl {

    public static List<Session> loadPersistedSessions() {
        return PrefsWrapper.getInstance().getSessionList();
    }

    /**
     * Returns null when the session was never stored. Ids match without regard to case.
     */
    public static Session getPersistedSession(String sessionId) {
        // Each lookup reads the whole stored list again.
        List<Session> sessions = loadPersistedSessions();
        if (sessions != null && sessionId != null) {
            for (Session session : sessions) {
                if (sessionId.equalsIgnoreCase(session.getId())) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the stored session with the same id, or adds it.
     */
    public static synchronized void persistSession(Session session) {
        // Read, change and save under the class lock, which persistBookmark shares. Reads are not
        // locked.
        List<Session> sessions = loadPersistedSessions();
        if (sessions == null) {
            sessions = new ArrayList<>();
        }
        int index = -1;
        for (int i = 0; i < sessions.size(); i++) {
            // Only the first case-insensitive match is replaced. A stored session with a null id
            // throws here.
            if (sessions.get(i).getId().equalsIgnoreCase(session.getId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            sessions.set(index, session);
        } else {
            sessions.add(session);
        }
        // The whole list is rewritten on every call.
        PrefsWrapper.getInstance().saveSessionList(sessions);
    }

    public static synchronized void persistBookmark(BookmarkResponse bookmarkResponse) {
        HashMap<String, BookmarkResponse> bookmarks = PrefsWrapper.getInstance().getBookmarks();
        if (bookmarks == null) {
            bookmarks = new HashMap<>();
        }
        // Keyed by resource id exactly, with case mattering, unlike the session lookup. A later
        // entry replaces an earlier one.
        bookmarks.put(bookmarkResponse.getResourceId(), bookmarkResponse);
        PrefsWrapper.getInstance().saveBookmarks(bookmarks);
    }

    /**
     * The calendar entry stored for the session, or null.
     */
    public static BookmarkResponse loadPersistedBookmark(String resourceId) {
        HashMap<String, BookmarkResponse> bookmarks = PrefsWrapper.getInstance().getBookmarks();
        // No stored map, or no entry for the id, gives null.
        return bookmarks != null ? bookmarks.get(resourceId) : null;
    }
}
