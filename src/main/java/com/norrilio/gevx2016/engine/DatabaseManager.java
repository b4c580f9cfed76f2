/*
 * Wraps the ORMLite DAOs of a DatabaseHelper behind one shared instance, which init must create
 * before getInstance returns anything. Writes go straight to the DAOs, and list inserts go through
 * callBatchTasks so that each list is written as one batch. The synchronous getters catch
 * SQLException, print it and return null, except the two search methods, which return an empty
 * list. The async query methods run those same getters on a five-thread pool and hand each result
 * to a listener on that pool thread.
 */
package com.norrilio.gevx2016.engine;

import android.content.Context;
import android.support.annotation.Nullable;

import com.norrilio.gevx2016.common.ValidationUtil;
import com.norrilio.gevx2016.events.TagsResponseWrapper;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.Group;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.PageDetail;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.model.SocialMedia;
import com.norrilio.gevx2016.model.Speaker;
import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Database Manager to support possible threading in all queries and initial data population.
 */
public class DatabaseManager {

    private static final String TAG = DatabaseManager.class.getSimpleName();
    /**
     * Set by the first init call and stays null until then.
     */
    private static DatabaseManager instance;
    /**
     * Source of every DAO used below; each manager builds its own helper in the constructor.
     */
    private DatabaseHelper helper;
    /**
     * Five worker threads shared by every async query of this manager; listeners are called on
     * these threads, not on the thread that submitted the query.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * Public, so a caller can build a second manager with its own helper and thread pool beside
     * the one that init stores.
     */
    public DatabaseManager(Context ctx) {
        helper = new DatabaseHelper(ctx);
    }

    /**
     * Only the first call creates the instance; later calls keep it and ignore their Context.
     */
    public static void init(Context ctx) {
        if (instance == null) {
            instance = new DatabaseManager(ctx);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static DatabaseManager getInstance() {
        return instance;
    }

    private DatabaseHelper getHelper() {
        return helper;
    }

    ///////////////////////////////////
    // Create methods
    ///////////////////////////////////

    public void createFeaturedItem(FeaturedItem featuredItem) throws SQLException {
        // createIfNotExists skips the insert when a row with the same id is already stored, so
        // running the population again leaves existing rows as they are; the other create methods
        // that use it behave the same way.
        getHelper().getFeaturedItemDao().createIfNotExists(featuredItem);
    }

    public void createLinkedItem(LinkItem linkItem) throws SQLException {
        getHelper().getLinkedItemDao().createIfNotExists(linkItem);
    }

    public void createPageDetail(PageDetail pageDetail) throws SQLException {
        getHelper().getPageDetailsDao().createIfNotExists(pageDetail);
    }

    public void createSocialMedia(SocialMedia socialMedia) throws SQLException {
        getHelper().getSocialMediasDao().createIfNotExists(socialMedia);
    }

    public void createSpeaker(Speaker speaker) throws SQLException {
        getHelper().getSpeakersDao().createIfNotExists(speaker);
    }

    /**
     * Inserts all speakers inside one batch. A failure inside the batch is printed here and
     * passed on to the caller as an SQLException.
     */
    public void createSpeakers(final List<Speaker> speakers) throws SQLException {

        // Held in a final local so the anonymous Callable below can reach it.
        final Dao<Speaker, Integer> speakerDao = getHelper().getSpeakersDao();

        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                for (Speaker speaker : speakers) {
                    speakerDao.createIfNotExists(speaker);
                }

                return null;
            }
        };

        try {
            // Execute the callable
            speakerDao.callBatchTasks(callable);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SQLException(e);
        }
    }

    public void createSession(Session session) throws SQLException {
        getHelper().getSessionsDao().createIfNotExists(session);
    }

    public void updateSession(Session session) throws SQLException {
        // createOrUpdate overwrites the stored row when the id already exists and inserts
        // otherwise, whereas createSession leaves an existing row unchanged.
        getHelper().getSessionsDao().createOrUpdate(session);
    }

    /**
     * Follows the same batch pattern as createSpeakers: every session goes through
     * createIfNotExists inside one callBatchTasks call, and any failure is printed and rethrown
     * wrapped in an SQLException.
     */
    public void createSessions(final List<Session> sessions) throws SQLException {

        final Dao<Session, Integer> sessionDao = getHelper().getSessionsDao();

        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                for (Session session : sessions) {
                    sessionDao.createIfNotExists(session);
                }

                return null;
            }
        };

        try {
            // Execute the callable
            sessionDao.callBatchTasks(callable);
        } catch (Exception e) {
            e.printStackTrace();
            throw new SQLException(e);
        }
    }

    public void createPeopleIdWrapper(Group.PeopleIdWrapper peopleIdWrapper) throws SQLException {
        getHelper().getPeopleIdWrappersDao().createIfNotExists(peopleIdWrapper);
    }

    public void createGroup(Group group) throws SQLException {
        getHelper().getGroupsDao().createIfNotExists(group);
    }

    public void createTag(TagsResponseWrapper tagResponseWrapper) throws SQLException {
        getHelper().getTagsDao().createIfNotExists(tagResponseWrapper);
    }

    /**
     * Runs entirely on the calling thread and calls the listener before returning: SUCCESSFUL with
     * the input list, or FAILED with null if reading the table or the batch throws. The listener
     * may be null, in which case nothing is reported.
     */
    public void createMenuItemsAsync(final List<MenuItem> menuItems,
                                     @Nullable CreateEntryStatusListener listener) {
        final Dao<MenuItem, Integer> menuItemDao = getHelper().getMenuItemsDao();

        try {
            // Snapshot of the stored items, taken once before the batch; items inserted during the
            // loop are not added to it, so two input items both named A are both created when no
            // stored item is named A.
            final List<MenuItem> menuItemsFromDb = new ArrayList<>(menuItemDao.queryForAll());

            Callable<Void> callable = new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    for (MenuItem menuItem : menuItems) {
                        // When the table was empty at snapshot time, every item is inserted
                        // without any name comparison.
                        if (menuItemsFromDb.size() != 0) {
                            // Only insert items whose name is not stored yet
                            boolean exists = false;
                            for (MenuItem menuItemFromDb : menuItemsFromDb) {
                                // Items are matched by name only, not by id; an incoming item with
                                // a null name throws here, and that failure ends in the FAILED
                                // branch below.
                                if (menuItem.getName().equals(menuItemFromDb.getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                menuItemDao.create(menuItem);
                            }
                        } else {
                            menuItemDao.create(menuItem);
                        }
                    }

                    return null;
                }
            };

            // Execute the callable
            menuItemDao.callBatchTasks(callable);
        } catch (Exception e) {
            e.printStackTrace();

            if (listener != null) {
                listener.onCreateEntryFinished(null, QueryResultStatus.FAILED);
            }
            return;
        }

        if (listener != null) {
            // The listener receives the whole input list, including the items that were skipped
            // because their name was already stored.
            listener.onCreateEntryFinished(menuItems, QueryResultStatus.SUCCESSFUL);
        }
    }

    ///////////////////////////////////
    // Query methods
    ///////////////////////////////////

    public void queryTags(String eventId, QueryResultListener listener) {

    }

    public List<FeaturedItem> getAllFeaturedItems(String eventId) {

        List<FeaturedItem> featuredItems = null;
        try {
            // Returns every featured item whose id column equals the argument, or null if the
            // query throws.
            QueryBuilder<FeaturedItem, Integer> query = getHelper().getFeaturedItemDao().queryBuilder();
            query.where().eq("id", eventId);
            featuredItems = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return featuredItems;
    }

    public List<FeaturedItem> getAllFeaturedItems() {

        List<FeaturedItem> featuredItems = null;
        try {
            // ORMLite returns an empty list for an empty table; null here means the read threw.
            featuredItems = getHelper().getFeaturedItemDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return featuredItems;
    }

    public List<Session> getAllSessionItems() {

        List<Session> sessions = null;
        try {
            // Reads the same rows as getAllSessions; null only when the read threw.
            sessions = getHelper().getSessionsDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return sessions;
    }

    public List<Speaker> getAllSpeakerItems() {
        List<Speaker> speakers = null;
        try {
            speakers = getHelper().getSpeakersDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return speakers;
    }

    public TagsResponseWrapper getTagResponseWrapper() {
        return null;
    }

    /**
     * The listener always receives SUCCESSFUL, so a failed read shows up only as a null list.
     */
    public void queryAllFeaturedItems(final QueryResultListListener listener) {

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<FeaturedItem> featuredItems = getAllFeaturedItems();
                listener.onQueryFinished(featuredItems, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    /**
     * Returns the first row whose id equals the argument, or null when nothing matches or the
     * query throws; the single-item getters below follow the same pattern.
     */
    public FeaturedItem getFeaturedItem(String id) {
        List<FeaturedItem> featuredItems = null;
        try {
            QueryBuilder<FeaturedItem, Integer> query = getHelper().getFeaturedItemDao().queryBuilder();
            query.where().eq("id", id);
            featuredItems = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (featuredItems != null && !featuredItems.isEmpty()) ? featuredItems.get(0) : null;
    }

    public LinkItem getLinkedItem(String id) {
        List<LinkItem> linkItems = null;
        try {
            QueryBuilder<LinkItem, Integer> query = getHelper().getLinkedItemDao().queryBuilder();
            query.where().eq("id", id);
            linkItems = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (linkItems != null && !linkItems.isEmpty()) ? linkItems.get(0) : null;
    }

    /**
     * Looks up a page by its id column with the same first-match-or-null rule as getFeaturedItem.
     */
    public PageDetail getPageDetail(String pageId) {

        List<PageDetail> pageDetails = null;
        try {
            QueryBuilder<PageDetail, Integer> query = getHelper().getPageDetailsDao().queryBuilder();
            query.where().eq("id", pageId);
            pageDetails = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (pageDetails != null && !pageDetails.isEmpty()) ? pageDetails.get(0) : null;
    }

    public void queryPageDetailAsync(final String pageId, final QueryResultListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // With a null pageId both the lookup and the listener call are skipped, so the
                // listener is never notified.
                if (pageId != null) {
                    PageDetail pageDetail = getPageDetail(pageId);

                    listener.onQueryFinished(pageDetail, QueryResultStatus.SUCCESSFUL);
                }
            }
        });
    }

    private List<Speaker> getAllSpeakers() {
        List<Speaker> speakers = null;
        try {
            speakers = getHelper().getSpeakersDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return speakers;
    }

    /**
     * Reports SUCCESSFUL even when getAllSpeakers returned null after an error.
     */
    public void queryAllSpeakersAsync(final QueryResultListListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<Speaker> speakers = getAllSpeakers();
                listener.onQueryFinished(speakers, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    private List<Session> getAllSessions() {
        List<Session> sessions = null;
        try {
            sessions = getHelper().getSessionsDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return sessions;
    }

    public void queryAllSessionsAsync(final QueryResultListListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<Session> sessions = getAllSessions();
                listener.onQueryFinished(sessions, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    /**
     * Runs getSessionListByQuery on a worker thread; an error during the search reaches the
     * listener as an empty list marked SUCCESSFUL.
     */
    public void queryAllSessionsAsyncByQuery(final String query, final QueryResultListListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<Session> sessions = getSessionListByQuery(query);
                listener.onQueryFinished(sessions, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    /**
     * The session passed to the listener is null when no row has this id.
     */
    public void querySessionAsync(final String sessionId, final QueryResultListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Session session = getSession(sessionId);
                listener.onQueryFinished(session, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    /**
     * Resolves a Speaker by id through getSpeaker, exactly as querySpeakerAsync does, and passes
     * that Speaker to the listener.
     */
    public void querySpeakerSessionAsync(final String speakerId, final QueryResultListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Speaker speaker = getSpeaker(speakerId);
                listener.onQueryFinished(speaker, QueryResultStatus.SUCCESSFUL);
            }
        });
    }


    /**
     * Substring search over the session name and title columns. On an SQLException the method
     * returns the empty list it started with, never null.
     */
    public List<Session> getSessionListByQuery(final String query) {

        List<Session> sessions = new ArrayList<>();

        try {
            final Dao<Session, Integer> sessionDao = getHelper().getSessionsDao();
            QueryBuilder<Session, Integer> queryBuilder = sessionDao.queryBuilder();
            // Each pattern is bound through a SelectArg rather than pasted into the SQL. For query
            // "keynote" the pattern becomes "%keynote%" and matches a row if either column
            // contains it; a null query becomes the literal text "%null%" through string
            // concatenation.
            queryBuilder.where()
                    .like("name", new SelectArg("%" + query + "%"))
                    .or()
                    .like("title", new SelectArg("%" + query + "%"));
            PreparedQuery<Session> preparedQuery = queryBuilder.prepare();
            // Runs the prepared OR of both LIKE clauses; the result replaces the empty list only
            // when this call succeeds.
            sessions = sessionDao.query(preparedQuery);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return sessions;
    }

    public Session getSession(String id) {
        List<Session> sessions = null;
        try {
            QueryBuilder<Session, Integer> query = getHelper().getSessionsDao().queryBuilder();
            query.where().eq("id", id);
            sessions = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (sessions != null && !sessions.isEmpty()) ? sessions.get(0) : null;
    }

    /**
     * Private single-speaker lookup shared by querySpeakerAsync and querySpeakerSessionAsync.
     */
    private Speaker getSpeaker(String speakerId) {
        List<Speaker> speakers = null;
        try {
            QueryBuilder<Speaker, Integer> query = getHelper().getSpeakersDao().queryBuilder();
            query.where().eq("id", speakerId);
            speakers = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (speakers != null && !speakers.isEmpty()) ? speakers.get(0) : null;
    }

    public void querySpeakerAsync(final String speakerId, final QueryResultListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Speaker speaker = getSpeaker(speakerId);
                listener.onQueryFinished(speaker, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    /**
     * Speaker search in the same form as getSessionListByQuery. A row matches when any of
     * firstName, lastName, company or jobTitle contains the text; for example "Dev" matches a
     * speaker whose jobTitle contains "Dev". An error returns an empty list.
     */
    public List<Speaker> getSpeakerListByQuery(final String query) {

        List<Speaker> speakers = new ArrayList<>();

        try {
            final Dao<Speaker, Integer> speakersDao = getHelper().getSpeakersDao();
            QueryBuilder<Speaker, Integer> queryBuilder = speakersDao.queryBuilder();
            queryBuilder.where()
                    .like("firstName", new SelectArg("%" + query + "%"))
                    .or()
                    .like("lastName", new SelectArg("%" + query + "%"))
                    .or()
                    .like("company", new SelectArg("%" + query + "%"))
                    .or()
                    .like("jobTitle", new SelectArg("%" + query + "%"));
            PreparedQuery<Speaker> preparedQuery = queryBuilder.prepare();
            speakers = speakersDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return speakers;
    }

    /**
     * Group by id; null when absent or when the query throws.
     */
    public Group getGroup(String groupId) {
        List<Group> groups = null;
        try {
            QueryBuilder<Group, Integer> query = getHelper().getGroupsDao().queryBuilder();
            query.where().eq("id", groupId);
            groups = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (groups != null && !groups.isEmpty()) ? groups.get(0) : null;
    }

    public void queryGroupAsync(final String groupId, final QueryResultListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Group group = getGroup(groupId);
                listener.onQueryFinished(group, QueryResultStatus.SUCCESSFUL);
            }
        });
    }

    /**
     * Fetches a Group.PeopleIdWrapper row by its id column with the same first-match-or-null rule.
     */
    public Group.PeopleIdWrapper getPeopleIdWrapper(String id) {
        List<Group.PeopleIdWrapper> peopleIdWrappers = null;
        try {
            QueryBuilder<Group.PeopleIdWrapper, Integer> query = getHelper().getPeopleIdWrappersDao().queryBuilder();
            query.where().eq("id", id);
            peopleIdWrappers = query.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (peopleIdWrappers != null && !peopleIdWrappers.isEmpty()) ? peopleIdWrappers.get(0) : null;
    }

    /**
     * null only when the read threw; an empty table gives an empty list.
     */
    public List<MenuItem> getMenuItems() {
        List<MenuItem> menuItems = null;
        try {
            menuItems = getHelper().getMenuItemsDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return menuItems;
    }

    public void queryMenuItemsAsync(final QueryResultListListener listener) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<MenuItem> menuItems = getMenuItems();

                // Unlike the other async queries, the status here depends on the result: FAILED
                // whenever ValidationUtil.isEmpty reports the list as empty. The list itself is
                // passed in both cases.
                if (!ValidationUtil.isEmpty(menuItems)) {
                    listener.onQueryFinished(menuItems, QueryResultStatus.SUCCESSFUL);
                } else {
                    listener.onQueryFinished(menuItems, QueryResultStatus.FAILED);
                }
            }
        });
    }

    ///////////////////////////////////
    // Interfaces
    ///////////////////////////////////

    /**
     * Return the status of the query
     */
    public enum QueryResultStatus {
        /**
         * SUCCESSFUL does not promise a non-null result: several async queries send it with a null
         * model or list.
         */
        SUCCESSFUL, FAILED
    }

    /**
     * When getting a single item
     */
    public interface QueryResultListener {
        /**
         * Receives one model, which may be null when no row matched or the lookup failed.
         */
        void onQueryFinished(BaseModel baseModel, QueryResultStatus status);
    }

    /**
     * When getting a collection of items
     */
    public interface QueryResultListListener {
        /**
         * Receives a list of models, which may be null or empty depending on the query that
         * reported it.
         */
        void onQueryFinished(List<? extends BaseModel> baseModels, QueryResultStatus status);
    }

    /**
     * inserting a collection of items
     */
    public interface CreateEntryStatusListener {
        /**
         * Used only by createMenuItemsAsync, which passes its input list on success and null on
         * failure.
         */
        void onCreateEntryFinished(List<? extends BaseModel> baseModels, QueryResultStatus status);
    }
}
