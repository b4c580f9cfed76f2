/*
 * Turns requests for event data, login, profile, avatar and bookmark work into background jobs.
 * Each public method builds one job from its arguments and hands it to the injected JobManager
 * with addJobInBackground, then returns at once. No method returns data, so results reach callers
 * elsewhere, and some overloads pass a listener callback into the job. The constructor needs an
 * AppComponent that fills the @Inject fields before this object is registered on the Otto bus.
 */
package com.norrilio.gevx2016.controller;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.di.component.AppComponent;
import com.norrilio.gevx2016.engine.api.EventConfig;
import com.norrilio.gevx2016.job.fetch.AvatarPostJob;
import com.norrilio.gevx2016.job.fetch.BookmarkGetJob;
import com.norrilio.gevx2016.job.fetch.CompanyCategoriesGetJob;
import com.norrilio.gevx2016.job.fetch.CompanyGetJob;
import com.norrilio.gevx2016.job.fetch.DeviceTokenPostJob;
import com.norrilio.gevx2016.job.fetch.EventConfigGetJob;
import com.norrilio.gevx2016.job.fetch.ExhibitorGetJob;
import com.norrilio.gevx2016.job.fetch.FeaturedItemGetJob;
import com.norrilio.gevx2016.job.fetch.FloorPlanGetJob;
import com.norrilio.gevx2016.job.fetch.GroupGetJob;
import com.norrilio.gevx2016.job.fetch.GroupsGetJob;
import com.norrilio.gevx2016.job.fetch.LogInPostJob;
import com.norrilio.gevx2016.job.fetch.MapGetJob;
import com.norrilio.gevx2016.job.fetch.MenusGetJob;
import com.norrilio.gevx2016.job.fetch.PageDetailGetJob;
import com.norrilio.gevx2016.job.fetch.ProfileGetJob;
import com.norrilio.gevx2016.job.fetch.ProfilePostJob;
import com.norrilio.gevx2016.job.fetch.SessionGetJob;
import com.norrilio.gevx2016.job.fetch.SessionGroupGetJob;
import com.norrilio.gevx2016.job.fetch.SessionSetGetJob;
import com.norrilio.gevx2016.job.fetch.SessionsGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerCategoryGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerSessionGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerWithGroupJob;
import com.norrilio.gevx2016.job.fetch.SpeakersFromPeopleIdGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakersGetJob;
import com.norrilio.gevx2016.job.fetch.SponsorGetJob;
import com.norrilio.gevx2016.job.fetch.TagGetJob;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.interfaces.GroupsReceivedListener;
import com.norrilio.gevx2016.model.interfaces.SessionReceivedListener;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Central place for queuing all API request jobs
 */
public class WebApiController {

    @Inject
    Context mAppContext;
    @Inject
    EventConfig mEventConfig;
    @Inject
    Bus mEventBus;
    @Inject
    JobManager mJobManager;
    /**
     * Lazy delays building the NotificationManagerCompat until get is first called.
     */
    @Inject
    Lazy<NotificationManagerCompat> mNotificationManagerCompat;

    public WebApiController(AppComponent component) {
        // Must come before register. Until inject runs, mEventBus is null and register would throw
        // a NullPointerException. Otto's default bus also checks that register is called on the
        // main thread.
        component.inject(this);
        mEventBus.register(this);
    }


    public void requestEventConfig(String eventId) {
        // addJobInBackground queues the job without blocking the caller. The job runs later on the
        // queue's worker threads, so network work has not started when this returns.
        mJobManager.addJobInBackground(new EventConfigGetJob(eventId));
    }

    public void requestMenus(String eventId) {
        mJobManager.addJobInBackground(new MenusGetJob(eventId));
    }

    public void requestFeaturedItems(String eventId) {
        mJobManager.addJobInBackground(new FeaturedItemGetJob(eventId));
    }

    public void requestPageDetail(String pageId) {
        mJobManager.addJobInBackground(new PageDetailGetJob(pageId));
    }

    public void requestSpeakers(String eventId) {
        mJobManager.addJobInBackground(new SpeakersGetJob(eventId));
    }

    public void requestSpeakerSessions(String eventId, String speakerId) {
        mJobManager.addJobInBackground(new SpeakerSessionGetJob(eventId, speakerId));
    }

    /**
     * Both ids go to the job unchanged, and nothing here checks them for null or empty values.
     */
    public void requestAgendas(String eventId, String requestId) {
        mJobManager.addJobInBackground(new SessionsGetJob(eventId, requestId));
    }

    public void requestTags(String eventId) {
        mJobManager.addJobInBackground(new TagGetJob(eventId));
    }

    public void requestGroup(String groupId) {
        mJobManager.addJobInBackground(new GroupGetJob(groupId));
    }

    public void requestSpeaker(String peopleId) {
        mJobManager.addJobInBackground(new SpeakerGetJob(peopleId));
    }

    public void requestSpeakerCategories(String eventId) {
        mJobManager.addJobInBackground(new SpeakerCategoryGetJob(eventId));
    }

    public void requestAgenda(String sessionId) {
        mJobManager.addJobInBackground(new SessionGetJob(sessionId));
    }

    /**
     * The listener form gives the callback to the job, while the one-argument overload gives it
     * none.
     */
    public void requestAgenda(String sessionId, SessionReceivedListener sessionReceivedListener) {
        mJobManager.addJobInBackground(new SessionGetJob(sessionId, sessionReceivedListener));
    }

    public void requestGroups(List<String> groupIds, String sessionId) {
        mJobManager.addJobInBackground(new GroupsGetJob(groupIds, sessionId));
    }

    /**
     * Same job type as the session-id overload, but it carries a callback instead of a session id.
     */
    public void requestGroups(List<String> groupIds, GroupsReceivedListener groupsReceivedListener) {
        mJobManager.addJobInBackground(new GroupsGetJob(groupIds, groupsReceivedListener));
    }

    /**
     * Shares its name with requestSpeakers(String), but takes a list of people ids plus a session
     * id and queues a different job type.
     */
    public void requestSpeakers(List<String> speakerIds, String sessionId) {
        mJobManager.addJobInBackground(new SpeakersFromPeopleIdGetJob(speakerIds, sessionId));
    }

    public void requestExhibitors(String eventId) {
        mJobManager.addJobInBackground(new ExhibitorGetJob(eventId));
    }

    public void requestSponsors(String eventId) {
        mJobManager.addJobInBackground(new SponsorGetJob(eventId));
    }

    public void requestCompanyCategories(String eventId) {
        mJobManager.addJobInBackground(new CompanyCategoriesGetJob(eventId));
    }

    public void requestCompany(String companyId) {
        mJobManager.addJobInBackground(new CompanyGetJob(companyId));
    }

    /**
     * Like the fetch methods, this only queues. Both ids reach the job unchanged.
     */
    public void postDeviceToken(String eventId, String gcmSenderId) {
        mJobManager.addJobInBackground(new DeviceTokenPostJob(eventId, gcmSenderId));
    }

    public void requestFloorPlan(String eventId) {
        mJobManager.addJobInBackground(new FloorPlanGetJob(eventId));
    }

    public void requestSessionSets(String eventId, String requestId) {
        mJobManager.addJobInBackground(new SessionSetGetJob(eventId, requestId));
    }

    public void requestSessionGroups(String eventId, String sessionId) {
        mJobManager.addJobInBackground(new SessionGroupGetJob(eventId, sessionId));
    }

    public void requestMap(String mapId) {
        mJobManager.addJobInBackground(new MapGetJob(mapId));
    }

    /**
     * Credentials are passed to the job exactly as given. No checking happens here, so empty or
     * null values are queued too.
     */
    public void requestLogin(String email, String password, String type, String eventId) {
        mJobManager.addJobInBackground(new LogInPostJob(email, password, type, eventId));
    }

    public void getProfile(String userId) {
        mJobManager.addJobInBackground(new ProfileGetJob(userId));
    }

    /**
     * The caller's AuthResponse and the edited user travel with the job, and the job decides how
     * they are used.
     */
    public void postProfile(String userId, User editableUser, AuthResponse response) {
        mJobManager.addJobInBackground(new ProfilePostJob(userId, editableUser, response));
    }

    /**
     * The file path is passed as a string, so the file must still exist when the job runs, not
     * just when it is queued.
     */
    public void postAvatar(String userId, String filePath, AuthResponse response) {
        mJobManager.addJobInBackground(new AvatarPostJob(userId, filePath, response));
    }

    public void requestBookmarks(String eventId, String requestId) {
        mJobManager.addJobInBackground(new BookmarkGetJob(eventId, requestId));
    }

    /**
     * Queues a separate job type from requestSpeakers and requestGroups, with both ids passed
     * through unchanged.
     */
    public void requestSpeakerWithGroups(String eventId, String sessionId) {
        mJobManager.addJobInBackground(new SpeakerWithGroupJob(eventId, sessionId));
    }
}
