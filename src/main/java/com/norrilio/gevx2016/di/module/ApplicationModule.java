/*
 * Dagger module that builds the app-wide objects from the ActigageApplication passed to its
 * constructor: the context, the REST and repository layers, the event bus, JSON conversion,
 * storage, background jobs, notifications and analytics. Every provider except themeManager is
 * @Singleton, so the component builds each object once and shares it. The people, session and
 * session-set repositories all read the same event_id string resource. The session and session-set
 * repositories take their service APIs as parameters, so Dagger builds those APIs from the
 * providers below first. Providers that call getAppComponent() run when a binding is first
 * requested, so the application's component must exist by then.
 */
package com.norrilio.gevx2016.di.module;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.R;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionItemsRepositoryImpl;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApi;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl;
import com.norrilio.gevx2016.common.Constants;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.EventConfig;
import com.norrilio.gevx2016.helper.model.GsonUTCdateAdapter;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.notification.NotificationRepositoryImpl;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.norrilio.gevx2016.people.PeopleRepositoryImpl;
import com.norrilio.gevx2016.people.local.PeopleLocalRepositoryImpl;
import com.norrilio.gevx2016.people.remote.PeopleApiRepositoryImpl;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApi;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApiImpl;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepositoryImpl;
import com.norrilio.gevx2016.utils.ActigageLog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Provides;

import java.util.Date;

import javax.inject.Singleton;

import retrofit2.converter.gson.GsonConverterFactory;

/*
 * Module to provide application scoped context and dependencies.
 */
@dagger.Module
public class ApplicationModule {
    /**
     * Application used as the Context, as the source of string resources and as the holder of the
     * app component for every provider.
     */
    private final ActigageApplication mApp;

    /**
     * Only stores the application; nothing is read from it until a provider runs.
     */
    public ApplicationModule(ActigageApplication app) {
        this.mApp = app;
    }

    @Provides
    @Singleton
    public Context appContext() {
        // The application itself is handed out, so injected contexts live as long as the process
        // rather than an activity.
        return mApp;
    }

    @Provides
    @Singleton
    public WebApiController webApiController() {
        return new WebApiController(mApp.getAppComponent());
    }

    /*
     * Expose to clients to query or create people from the data source,
     * by composing a local data source with a remote (REST API) data
     * source.
     */
    @Provides
    @Singleton
    public PeopleRepository peopleRepository() {
        // The people repository combines a local store with a remote one scoped to the event_id
        // resource.
        return new PeopleRepositoryImpl(
                // Local repository
                new PeopleLocalRepositoryImpl(),
                // Remote repository to request people from
                new PeopleApiRepositoryImpl(mApp.getAppComponent(), mApp.getString(R.string.event_id)));
    }

    /*
     * Expose to clients to query sessions of the event, backed by the session service api.
     */
    @Provides
    @Singleton
    public SessionRepository sessionRepository(SessionServiceApi sessionServiceApi) {
        // Dagger fills sessionServiceApi from the singleton sessionServiceApi() provider, so the
        // repository and any other client share one API instance.
        return new SessionItemsRepositoryImpl(mApp.getAppComponent(), mApp.getString(R.string.event_id), sessionServiceApi);
    }

    /*
     * Expose to clients to query or create sessions from the REST api.
     */
    @Provides
    @Singleton
    public SessionServiceApi sessionServiceApi() {
        return new SessionServiceApiImpl(mApp.getAppComponent());
    }

    /*
     * Expose to clients to query session sets of the event, backed by the session set service api.
     */
    @Provides
    @Singleton
    public SessionSetRepository sessionSetRepository(SessionSetItemsServiceApi sessionSetItemsServiceApi) {
        // The parameter comes from sessionSetRepositoryApi() below, the only
        // SessionSetItemsServiceApi provider here.
        return new SessionSetRepositoryImpl(mApp.getAppComponent(), mApp.getString(R.string.event_id), sessionSetItemsServiceApi);
    }

    /*
     * Expose to clients to query or create session sets from the REST api.
     */
    @Provides
    @Singleton
    public SessionSetItemsServiceApi sessionSetRepositoryApi() {
        return new SessionSetItemsServiceApiImpl(mApp.getAppComponent());
    }

    /*
     * Expose to clients to query notifications, backed by the preferences.
     */
    @Provides
    @Singleton
    public NotificationRepository notificationRepository() {
        // Goes through the component rather than calling this module's prefsWrapper(), which would
        // build a new wrapper from PrefsWrapper.newInstance instead of reusing the singleton.
        return new NotificationRepositoryImpl(mApp.getAppComponent().prefsWrapper());
    }

    @Provides
    @Singleton
    public Bus eventBus() {
        // ThreadEnforcer.ANY lets callers register and post from any thread, not just the main
        // thread.
        return new Bus(ThreadEnforcer.ANY);
    }

    /**
     * Unscoped, so every injection calls ThemeManager.init again before getInstance; init must
     * tolerate repeated calls.
     */
    @Provides
    public ThemeManager themeManager() {
        ThemeManager.init(mApp);
        return ThemeManager.getInstance();
    }

    @Provides
    @Singleton
    GsonConverterFactory provideGsonConverter() {

        // The Date adapter registered here takes over Date fields; the 24-hour pattern from
        // Constants covers the other date types Gson formats by pattern.
        Gson gson = new GsonBuilder()
                .setDateFormat(Constants.DATE_FORMAT_24)
                .registerTypeAdapter(Date.class, new GsonUTCdateAdapter())
                .setDateFormat(Constants.DATE_FORMAT_24)
                .create();

        // Retrofit uses this converter to turn request and response bodies to and from JSON with
        // the Gson configured above.
        return GsonConverterFactory.create(gson);

    }

    @Provides
    @Singleton
    public EventConfig demoConfig() {
        return new EventConfig(mApp);
    }

    @Provides
    @Singleton
    public DatabaseManager databaseManager() {
        return new DatabaseManager(mApp);
    }

    @Provides
    @Singleton
    public PrefsWrapper prefsWrapper() {
        return PrefsWrapper.newInstance(mApp);
    }

    @Provides
    @Singleton
    public JobManager jobManager() {
        // Idle consumer threads stay alive for 45 seconds, and job logging goes to ActigageLog's
        // job logger.
        Configuration config = new Configuration.Builder(mApp)
                .consumerKeepAlive(45)
                .customLogger(ActigageLog.getJobLogger())
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(com.path.android.jobqueue.BaseJob job) {
                        // Only the app's own BaseJob subclasses receive the component; other jobs
                        // pass through the injector unchanged.
                        if(job instanceof BaseJob) {
                            ((BaseJob) job).inject(mApp.getAppComponent());
                        }
                    }
                })
                .build();
        return new JobManager(mApp, config);
    }

    @Provides
    @Singleton
    public NotificationManagerCompat notificationCompat() {
        return NotificationManagerCompat.from(mApp);
    }

    @Provides
    @Singleton
    public Tracker tracker() {
        // Create the analytics tracker for the configured id.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(mApp);
        // The tracker ID comes from the google_analytics_id string resource;
        // GoogleAnalytics.getInstance returns the shared analytics instance for the app.
        return analytics.newTracker(mApp.getString(R.string.google_analytics_id));
    }
}
