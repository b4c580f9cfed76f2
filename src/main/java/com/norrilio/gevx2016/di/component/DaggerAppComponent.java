/*
 * Dagger component that builds the app's object graph from ApplicationModule and ApiModule. Its
 * constructor runs initialize once, which creates one provider per dependency and then one members
 * injector per injectable type from those providers. Most providers are wrapped in ScopedProvider,
 * so the first get creates the object and later gets return that same instance for this
 * component's lifetime. Provision methods hand out objects straight from the providers. Each
 * inject overload fills the fields of an object built elsewhere, such as a job, fragment or
 * service. Builder must be given an ApplicationModule before build.
 */
package com.norrilio.gevx2016.di.component;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment;
import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApi;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.PubNubManager;
import com.norrilio.gevx2016.common.PubNubManager_MembersInjector;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.controller.WebApiController_MembersInjector;
import com.norrilio.gevx2016.di.module.ApplicationModule;
import com.norrilio.gevx2016.di.module.ApplicationModule_AppContextFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_DatabaseManagerFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_DemoConfigFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_EventBusFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_JobManagerFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_NotificationCompatFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_NotificationRepositoryFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_PeopleRepositoryFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_PrefsWrapperFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_ProvideGsonConverterFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_SessionRepositoryFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_SessionServiceApiFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_SessionSetRepositoryApiFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_SessionSetRepositoryFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_ThemeManagerFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_TrackerFactory;
import com.norrilio.gevx2016.di.module.ApplicationModule_WebApiControllerFactory;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiHeaders;
import com.norrilio.gevx2016.engine.api.ApiModule;
import com.norrilio.gevx2016.engine.api.ApiModule_ApiServiceFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_FullyQualifiedEndpointFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_ProtocolFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_ProvideInterceptorFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_ProvideOkHttpClientFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_ProvideRetrofitFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_ProvideSocketFactoryFactory;
import com.norrilio.gevx2016.engine.api.ApiModule_SubdomainFactory;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.EventConfig;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.BaseFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.FloorPlanFragment;
import com.norrilio.gevx2016.fragment.FloorPlanFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorServiceApiImpl;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.fragment.insights.featured.FeaturedFragment;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedItemsServiceApiImpl;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedItemsServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorServiceApiImpl;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.job.fetch.AvatarPostJob;
import com.norrilio.gevx2016.job.fetch.AvatarPostJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.BookmarkGetJob;
import com.norrilio.gevx2016.job.fetch.BookmarkGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.CompanyCategoriesGetJob;
import com.norrilio.gevx2016.job.fetch.CompanyCategoriesGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.CompanyGetJob;
import com.norrilio.gevx2016.job.fetch.CompanyGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.DeviceTokenPostJob;
import com.norrilio.gevx2016.job.fetch.DeviceTokenPostJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.EventConfigGetJob;
import com.norrilio.gevx2016.job.fetch.EventConfigGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.ExhibitorGetJob;
import com.norrilio.gevx2016.job.fetch.ExhibitorGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.FeaturedItemGetJob;
import com.norrilio.gevx2016.job.fetch.FeaturedItemGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.FloorPlanGetJob;
import com.norrilio.gevx2016.job.fetch.FloorPlanGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.GroupGetJob;
import com.norrilio.gevx2016.job.fetch.GroupGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.GroupsGetJob;
import com.norrilio.gevx2016.job.fetch.GroupsGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.LogInPostJob;
import com.norrilio.gevx2016.job.fetch.LogInPostJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.MapGetJob;
import com.norrilio.gevx2016.job.fetch.MapGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.MenusGetJob;
import com.norrilio.gevx2016.job.fetch.MenusGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.PageDetailGetJob;
import com.norrilio.gevx2016.job.fetch.PageDetailGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.ProfileGetJob;
import com.norrilio.gevx2016.job.fetch.ProfileGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.ProfilePostJob;
import com.norrilio.gevx2016.job.fetch.ProfilePostJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SessionGetJob;
import com.norrilio.gevx2016.job.fetch.SessionGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SessionGroupGetJob;
import com.norrilio.gevx2016.job.fetch.SessionGroupGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SessionSetGetJob;
import com.norrilio.gevx2016.job.fetch.SessionSetGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SessionsGetJob;
import com.norrilio.gevx2016.job.fetch.SessionsGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SpeakerCategoryGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerCategoryGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SpeakerGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SpeakerSessionGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakerSessionGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SpeakerWithGroupJob;
import com.norrilio.gevx2016.job.fetch.SpeakerWithGroupJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SpeakersFromPeopleIdGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakersFromPeopleIdGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SpeakersGetJob;
import com.norrilio.gevx2016.job.fetch.SpeakersGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.SponsorGetJob;
import com.norrilio.gevx2016.job.fetch.SponsorGetJob_MembersInjector;
import com.norrilio.gevx2016.job.fetch.TagGetJob;
import com.norrilio.gevx2016.job.fetch.TagGetJob_MembersInjector;
import com.norrilio.gevx2016.model.EventConfigModel;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.notification.ui.NotificationDetailFragment;
import com.norrilio.gevx2016.notification.ui.NotificationDetailFragment_MembersInjector;
import com.norrilio.gevx2016.notification.ui.NotificationListingFragment;
import com.norrilio.gevx2016.notification.ui.NotificationListingFragment_MembersInjector;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.norrilio.gevx2016.people.remote.PeopleApiRepositoryImpl;
import com.norrilio.gevx2016.people.remote.PeopleApiRepositoryImpl_MembersInjector;
import com.norrilio.gevx2016.services.MyGcmListenerService;
import com.norrilio.gevx2016.services.MyGcmListenerService_MembersInjector;
import com.norrilio.gevx2016.services.RegistrationIntentService;
import com.norrilio.gevx2016.services.RegistrationIntentService_MembersInjector;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApi;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApiImpl;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepositoryImpl;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApiImpl;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApiImpl_MembersInjector;
import com.google.android.gms.analytics.Tracker;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps every provider and injector in a field, so each is built once in initialize and then
 * shared by all provision and inject calls. No field is final; each holds null until the
 * constructor has run initialize.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Scoped in initialize: the first get asks ApplicationModule for the JobManager, and every
     * later get returns that same object, whether it comes through jobManager() or through an
     * injector.
     */
    private Provider<JobManager> jobManagerProvider;
    /**
     * One Bus shared by nearly every injector below, so objects injected by this component all
     * post to and listen on the same bus instance.
     */
    private Provider<Bus> eventBusProvider;
    /**
     * The ApiHeaders object goes into the OkHttp client factory and is also returned by
     * provideInterceptor(); because it is scoped, both see one instance.
     */
    private Provider<ApiHeaders> provideInterceptorProvider;
    private Provider<SSLSocketFactory> provideSocketFactoryProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<GsonConverterFactory> provideGsonConverterProvider;
    /**
     * Not scoped, like subdomainProvider and fullyQualifiedEndpointProvider: each get calls
     * ApiModule again rather than reusing an earlier string.
     */
    private Provider<String> protocolProvider;
    private Provider<String> subdomainProvider;
    /**
     * Combines protocol and subdomain. It is read when the scoped Retrofit is first created, so
     * later changes in what ApiModule returns do not reach the cached Retrofit.
     */
    private Provider<String> fullyQualifiedEndpointProvider;
    /**
     * Built from the OkHttp client, the Gson converter factory and the endpoint string. Being
     * scoped, it fixes all three at its first get.
     */
    private Provider<Retrofit> provideRetrofitProvider;
    /**
     * ApiService taken from the cached Retrofit. It is the single instance handed to every job and
     * service injector that takes apiServiceProvider.
     */
    private Provider<ApiService> apiServiceProvider;
    /**
     * Comes from ApplicationModule. This component never runs webApiControllerMembersInjector on
     * it, so its fields are filled only if inject(WebApiController) is called on that object.
     */
    private Provider<WebApiController> webApiControllerProvider;
    private Provider<Context> appContextProvider;
    private Provider<EventConfig> demoConfigProvider;
    /**
     * The only module-backed provider that initialize does not wrap in ScopedProvider, so each get
     * asks ApplicationModule for a ThemeManager again.
     */
    private Provider<ThemeManager> themeManagerProvider;
    private Provider<PrefsWrapper> prefsWrapperProvider;
    private Provider<NotificationManagerCompat> notificationCompatProvider;
    private Provider<DatabaseManager> databaseManagerProvider;
    private Provider<Tracker> trackerProvider;
    /**
     * Used only as the input of sessionRepositoryProvider and is not exposed by any provision
     * method.
     */
    private Provider<SessionServiceApi> sessionServiceApiProvider;
    private Provider<SessionRepository> sessionRepositoryProvider;
    /**
     * Likewise used only as the input of sessionSetRepositoryProvider.
     */
    private Provider<SessionSetItemsServiceApi> sessionSetRepositoryApiProvider;
    private Provider<SessionSetRepository> sessionSetRepositoryProvider;
    private Provider<PeopleRepository> peopleRepositoryProvider;
    private Provider<NotificationRepository> notificationRepositoryProvider;
    /**
     * Parent injector for most fragment injectors. Each of them runs it first to fill the
     * BaseFragment fields, then fills its own.
     */
    private MembersInjector<BaseFragment> baseFragmentMembersInjector;
    private MembersInjector<WebApiController> webApiControllerMembersInjector;
    private MembersInjector<EventConfigGetJob> eventConfigGetJobMembersInjector;
    private MembersInjector<MenusGetJob> menusGetJobMembersInjector;
    private MembersInjector<FeaturedItemGetJob> featuredItemGetJobMembersInjector;
    private MembersInjector<FeaturedFragment> featuredFragmentMembersInjector;
    private MembersInjector<NotificationDetailFragment> notificationDetailFragmentMembersInjector;
    private MembersInjector<PageDetailGetJob> pageDetailGetJobMembersInjector;
    private MembersInjector<SpeakersGetJob> speakersGetJobMembersInjector;
    private MembersInjector<SpeakerGetJob> speakerGetJobMembersInjector;
    private MembersInjector<SpeakerSessionGetJob> speakerSessionGetJobMembersInjector;
    private MembersInjector<SessionsGetJob> sessionsGetJobMembersInjector;
    private MembersInjector<SessionGetJob> sessionGetJobMembersInjector;
    private MembersInjector<GroupGetJob> groupGetJobMembersInjector;
    private MembersInjector<TagGetJob> tagGetJobMembersInjector;
    private MembersInjector<GroupsGetJob> groupsGetJobMembersInjector;
    private MembersInjector<SpeakersFromPeopleIdGetJob> speakersFromPeopleIdGetJobMembersInjector;
    private MembersInjector<ExhibitorGetJob> exhibitorGetJobMembersInjector;
    private MembersInjector<SponsorGetJob> sponsorGetJobMembersInjector;
    private MembersInjector<CompanyCategoriesGetJob> companyCategoriesGetJobMembersInjector;
    private MembersInjector<CompanyGetJob> companyGetJobMembersInjector;
    private MembersInjector<FloorPlanGetJob> floorPlanGetJobMembersInjector;
    private MembersInjector<SpeakerCategoryGetJob> speakerCategoryGetJobMembersInjector;
    private MembersInjector<SessionSetGetJob> sessionSetGetJobMembersInjector;
    private MembersInjector<LogInPostJob> logInPostJobMembersInjector;
    private MembersInjector<ProfileGetJob> profileGetJobMembersInjector;
    private MembersInjector<ProfilePostJob> profilePostJobMembersInjector;
    private MembersInjector<AvatarPostJob> avatarPostJobMembersInjector;
    private MembersInjector<MapGetJob> mapGetJobMembersInjector;
    private MembersInjector<BookmarkGetJob> bookmarkGetJobMembersInjector;
    private MembersInjector<DeviceTokenPostJob> deviceTokenPostJobMembersInjector;
    /**
     * Set by delegating to baseFragmentMembersInjector, so a container fragment gets only the
     * BaseFragment values plus whatever its subclass injector adds.
     */
    private MembersInjector<BaseContainerFragment> baseContainerFragmentMembersInjector;
    private MembersInjector<AgendaDetailViewPagerContainerFragment> agendaDetailViewPagerContainerFragmentMembersInjector;
    private MembersInjector<SessionDetailFragment> sessionDetailFragmentMembersInjector;
    private MembersInjector<ExhibitorListingFragment> exhibitorListingFragmentMembersInjector;
    private MembersInjector<CompanyDetailFragment> companyDetailFragmentMembersInjector;
    private MembersInjector<ExhibitorContainerFragment> exhibitorContainerFragmentMembersInjector;
    private MembersInjector<NotificationListingFragment> notificationListingFragmentMembersInjector;
    private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;
    private MembersInjector<FloorPlanFragment> floorPlanFragmentMembersInjector;
    private MembersInjector<SessionSetItemsServiceApiImpl> sessionSetItemsServiceApiImplMembersInjector;
    private MembersInjector<SubMenuItemsServiceApiImpl> subMenuItemsServiceApiImplMembersInjector;
    private MembersInjector<SessionGroupGetJob> sessionGroupGetJobMembersInjector;
    private MembersInjector<SpeakerWithGroupJob> speakerWithGroupJobMembersInjector;
    private MembersInjector<SessionServiceApiImpl> sessionServiceApiImplMembersInjector;
    private MembersInjector<FeaturedItemsServiceApiImpl> featuredItemsServiceApiImplMembersInjector;
    private MembersInjector<SponsorServiceApiImpl> sponsorServiceApiImplMembersInjector;
    private MembersInjector<ExhibitorServiceApiImpl> exhibitorServiceApiImplMembersInjector;
    private MembersInjector<PeopleApiRepositoryImpl> peopleApiRepositoryImplMembersInjector;
    private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
    private MembersInjector<PubNubManager> pubNubManagerMembersInjector;

    /**
     * Private so instances come only from Builder.build, which has already checked or defaulted
     * both modules.
     */
    private DaggerAppComponent(Builder builder) {
        // Only checked when assertions are enabled. Otherwise a null builder would fail with
        // NullPointerException at the first builder field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point: call applicationModule(...), optionally apiModule(...), then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order of assignments matters. Each factory takes the provider objects it depends on at
     * create time, so a provider field must be assigned before any line that passes it. If it were
     * passed while still null, the dependent factory would hold null and fail on its first get.
     * Nothing is created here; module methods run lazily on first get.
     */
    private void initialize(final Builder builder) {
        // ScopedProvider caches the first value its factory returns, giving one JobManager per
        // component.
        this.jobManagerProvider =
                ScopedProvider.create(ApplicationModule_JobManagerFactory.create(builder.applicationModule));
        this.eventBusProvider =
                ScopedProvider.create(ApplicationModule_EventBusFactory.create(builder.applicationModule));
        // Assigned ahead of the OkHttp client provider, which takes this and the socket factory
        // provider as inputs.
        this.provideInterceptorProvider =
                ScopedProvider.create(ApiModule_ProvideInterceptorFactory.create(builder.apiModule));
        this.provideSocketFactoryProvider =
                ScopedProvider.create(ApiModule_ProvideSocketFactoryFactory.create(builder.apiModule));
        // Needs both providers above already set. The client is cached after its first build, so
        // the headers object and socket factory are read only once for it.
        this.provideOkHttpClientProvider =
                ScopedProvider.create(
                        ApiModule_ProvideOkHttpClientFactory.create(
                                builder.apiModule, provideInterceptorProvider, provideSocketFactoryProvider));
        // From ApplicationModule rather than ApiModule. It must be assigned before Retrofit, which
        // takes it as an input.
        this.provideGsonConverterProvider =
                ScopedProvider.create(ApplicationModule_ProvideGsonConverterFactory.create(builder.applicationModule));
        // Left unscoped. These two string providers must exist before the endpoint provider on the
        // next lines captures them.
        this.protocolProvider = ApiModule_ProtocolFactory.create(builder.apiModule);
        this.subdomainProvider = ApiModule_SubdomainFactory.create(builder.apiModule);
        // Unscoped, so each get rebuilds the endpoint from fresh protocol and subdomain values.
        this.fullyQualifiedEndpointProvider =
                ApiModule_FullyQualifiedEndpointFactory.create(
                        builder.apiModule, protocolProvider, subdomainProvider);
        // Depends on the client, converter and endpoint providers above, and all three are
        // assigned first. Example of order: 254 and 256 feed 258, then 258, 262 and 266 feed this
        // line.
        this.provideRetrofitProvider =
                ScopedProvider.create(
                        ApiModule_ProvideRetrofitFactory.create(
                                builder.apiModule,
                                provideOkHttpClientProvider,
                                provideGsonConverterProvider,
                                fullyQualifiedEndpointProvider));
        // Needs provideRetrofitProvider. The scoped ApiService is created from the Retrofit
        // instance on first use.
        this.apiServiceProvider =
                ScopedProvider.create(
                        ApiModule_ApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));
        // Module call only, with no provider inputs. Its members injector further down uses other
        // providers and does not touch this one.
        this.webApiControllerProvider =
                ScopedProvider.create(ApplicationModule_WebApiControllerFactory.create(builder.applicationModule));
        this.appContextProvider =
                ScopedProvider.create(ApplicationModule_AppContextFactory.create(builder.applicationModule));
        this.demoConfigProvider =
                ScopedProvider.create(ApplicationModule_DemoConfigFactory.create(builder.applicationModule));
        // The one module-backed binding left unwrapped, so the Builder's ApplicationModule is
        // asked for a ThemeManager on every themeManager() call and every BaseFragment injection.
        this.themeManagerProvider =
                ApplicationModule_ThemeManagerFactory.create(builder.applicationModule);
        this.prefsWrapperProvider =
                ScopedProvider.create(ApplicationModule_PrefsWrapperFactory.create(builder.applicationModule));
        this.notificationCompatProvider =
                ScopedProvider.create(ApplicationModule_NotificationCompatFactory.create(builder.applicationModule));
        this.databaseManagerProvider =
                ScopedProvider.create(ApplicationModule_DatabaseManagerFactory.create(builder.applicationModule));
        this.trackerProvider =
                ScopedProvider.create(ApplicationModule_TrackerFactory.create(builder.applicationModule));
        this.sessionServiceApiProvider =
                ScopedProvider.create(ApplicationModule_SessionServiceApiFactory.create(builder.applicationModule));
        // Takes sessionServiceApiProvider, assigned just above, so the repository is built around
        // the one cached SessionServiceApi.
        this.sessionRepositoryProvider =
                ScopedProvider.create(ApplicationModule_SessionRepositoryFactory.create(builder.applicationModule, sessionServiceApiProvider));
        this.sessionSetRepositoryApiProvider =
                ScopedProvider.create(ApplicationModule_SessionSetRepositoryApiFactory.create(builder.applicationModule));
        // Same pattern: sessionSetRepositoryApiProvider must be set first, and the scoped
        // repository wraps that single cached api instance.
        this.sessionSetRepositoryProvider =
                ScopedProvider.create(ApplicationModule_SessionSetRepositoryFactory.create(builder.applicationModule, sessionSetRepositoryApiProvider));
        this.peopleRepositoryProvider =
                ScopedProvider.create(ApplicationModule_PeopleRepositoryFactory.create(builder.applicationModule));
        this.notificationRepositoryProvider =
                ScopedProvider.create(ApplicationModule_NotificationRepositoryFactory.create(builder.applicationModule));
        // Takes no parent injector, unlike the jobs below. It fills a WebApiController from job
        // manager, demo config, bus, app context and notification manager providers.
        this.webApiControllerMembersInjector =
                WebApiController_MembersInjector.create(
                        jobManagerProvider,
                        demoConfigProvider,
                        eventBusProvider, appContextProvider, notificationCompatProvider);
        // Jobs pass a no-op parent injector, so nothing is injected for their supertype. The raw
        // cast lets the untyped noOp() result fit the parameter type. Each job then gets the
        // shared ApiService and Bus.
        this.eventConfigGetJobMembersInjector =
                EventConfigGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.menusGetJobMembersInjector =
                MenusGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.featuredItemGetJobMembersInjector =
                FeaturedItemGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        // Must be assigned before every injector that takes it as a parent or delegate. Those
        // injectors hold this reference, not a copy, and a null here would break all fragment
        // injection.
        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        themeManagerProvider,
                        trackerProvider);
        // FeaturedFragment adds no fields of its own, so injecting it only runs the BaseFragment
        // step with theme manager and tracker.
        this.featuredFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseFragmentMembersInjector);
        // Runs baseFragmentMembersInjector first, then fills the notification repository from the
        // scoped provider.
        this.notificationDetailFragmentMembersInjector =
                NotificationDetailFragment_MembersInjector.create(
                        baseFragmentMembersInjector, notificationRepositoryProvider);
        this.pageDetailGetJobMembersInjector =
                PageDetailGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        // The same as the other fetch jobs, but also given prefsWrapperProvider.
        this.speakersGetJobMembersInjector =
                SpeakersGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider, prefsWrapperProvider);
        this.speakerGetJobMembersInjector =
                SpeakerGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.speakerSessionGetJobMembersInjector =
                SpeakerSessionGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.sessionsGetJobMembersInjector =
                SessionsGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.sessionGetJobMembersInjector =
                SessionGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.groupGetJobMembersInjector =
                GroupGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.tagGetJobMembersInjector =
                TagGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.groupsGetJobMembersInjector =
                GroupsGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.speakersFromPeopleIdGetJobMembersInjector =
                SpeakersFromPeopleIdGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.exhibitorGetJobMembersInjector =
                ExhibitorGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.sponsorGetJobMembersInjector =
                SponsorGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.companyCategoriesGetJobMembersInjector =
                CompanyCategoriesGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.companyGetJobMembersInjector =
                CompanyGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.floorPlanGetJobMembersInjector =
                FloorPlanGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        // The widest job injector: besides ApiService and Bus it gets the scoped DatabaseManager
        // and PrefsWrapper.
        this.speakerCategoryGetJobMembersInjector =
                SpeakerCategoryGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider,
                        databaseManagerProvider, prefsWrapperProvider);
        this.sessionSetGetJobMembersInjector =
                SessionSetGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.logInPostJobMembersInjector =
                LogInPostJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.profileGetJobMembersInjector =
                ProfileGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        // Argument order follows this injector's own create signature, which takes the bus before
        // the api service. Since the Provider types differ, swapping them would not compile.
        this.profilePostJobMembersInjector =
                ProfilePostJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        eventBusProvider,
                        apiServiceProvider);
        // Same bus-then-api order as ProfilePostJob.
        this.avatarPostJobMembersInjector =
                AvatarPostJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        eventBusProvider,
                        apiServiceProvider);
        this.mapGetJobMembersInjector =
                MapGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.bookmarkGetJobMembersInjector =
                BookmarkGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.deviceTokenPostJobMembersInjector =
                DeviceTokenPostJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        // Delegates straight to the BaseFragment injector. The chain is container fragment, then
        // BaseFragment, then the no-op root.
        this.baseContainerFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseFragmentMembersInjector);
        // Runs the container chain, which already supplies the tracker through BaseFragment, then
        // takes trackerProvider again. Both resolve to the same scoped Tracker.
        this.agendaDetailViewPagerContainerFragmentMembersInjector =
                AgendaDetailViewPagerContainerFragment_MembersInjector.create(
                        baseContainerFragmentMembersInjector, trackerProvider);
        // After the BaseFragment step, fills the ApiService, session repository, bus and people
        // repository. All of these are scoped, so the fragment shares them with the rest of the
        // graph.
        this.sessionDetailFragmentMembersInjector =
                SessionDetailFragment_MembersInjector.create(
                        baseFragmentMembersInjector,
                        apiServiceProvider,
                        sessionRepositoryProvider,
                        eventBusProvider, peopleRepositoryProvider);
        // ExhibitorListingFragment has no fields of its own and only runs the BaseFragment step.
        this.exhibitorListingFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseFragmentMembersInjector);
        // Gets the module-made WebApiController and the shared Bus after the BaseFragment step.
        this.companyDetailFragmentMembersInjector =
                CompanyDetailFragment_MembersInjector.create(
                        baseFragmentMembersInjector,
                        webApiControllerProvider,
                        eventBusProvider);
        // Two levels of delegation: container fragment, then BaseFragment. It must come after
        // baseContainerFragmentMembersInjector has been assigned.
        this.exhibitorContainerFragmentMembersInjector =
                MembersInjectors.delegatingTo(baseContainerFragmentMembersInjector);
        this.notificationListingFragmentMembersInjector =
                NotificationListingFragment_MembersInjector.create(
                        baseFragmentMembersInjector, notificationRepositoryProvider);
        // The service's supertype gets a no-op injector, as with the jobs. Only WebApiController
        // and Bus are set on it.
        this.registrationIntentServiceMembersInjector =
                RegistrationIntentService_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        webApiControllerProvider,
                        eventBusProvider);
        this.floorPlanFragmentMembersInjector =
                FloorPlanFragment_MembersInjector.create(
                        baseFragmentMembersInjector,
                        webApiControllerProvider,
                        eventBusProvider);
        // No parent injector argument, so only these four providers feed the fields of
        // SessionSetItemsServiceApiImpl.
        this.sessionSetItemsServiceApiImplMembersInjector =
                SessionSetItemsServiceApiImpl_MembersInjector.create(
                        webApiControllerProvider,
                        apiServiceProvider,
                        sessionRepositoryProvider,
                        eventBusProvider);
        // Takes just the ApiService provider.
        this.subMenuItemsServiceApiImplMembersInjector =
                SubMenuItemsServiceApiImpl_MembersInjector.create(apiServiceProvider);
        this.sessionGroupGetJobMembersInjector =
                SessionGroupGetJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        this.speakerWithGroupJobMembersInjector =
                SpeakerWithGroupJob_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        apiServiceProvider,
                        eventBusProvider);
        // Takes ApiService, WebApiController and Bus, all scoped, so every instance injected here
        // shares them with the jobs and fragments.
        this.sessionServiceApiImplMembersInjector =
                SessionServiceApiImpl_MembersInjector.create(
                        apiServiceProvider, webApiControllerProvider, eventBusProvider);
        this.featuredItemsServiceApiImplMembersInjector =
                FeaturedItemsServiceApiImpl_MembersInjector.create(
                        webApiControllerProvider,
                        eventBusProvider);
        this.sponsorServiceApiImplMembersInjector =
                SponsorServiceApiImpl_MembersInjector.create(
                        webApiControllerProvider,
                        eventBusProvider);
        // Like the featured and sponsor service injectors, with PrefsWrapper added.
        this.exhibitorServiceApiImplMembersInjector =
                ExhibitorServiceApiImpl_MembersInjector.create(
                        webApiControllerProvider,
                        eventBusProvider,
                        prefsWrapperProvider);
        // Takes the bus provider before the web controller provider, matching this injector's
        // create parameters.
        this.peopleApiRepositoryImplMembersInjector =
                PeopleApiRepositoryImpl_MembersInjector.create(eventBusProvider, webApiControllerProvider);
        // The listener service's supertype also gets a no-op injector, and only the notification
        // repository is set.
        this.myGcmListenerServiceMembersInjector =
                MyGcmListenerService_MembersInjector.create(
                        (MembersInjector) MembersInjectors.noOp(),
                        notificationRepositoryProvider);
        // Last step of initialize. PubNubManager receives only the shared NotificationRepository.
        this.pubNubManagerMembersInjector =
                PubNubManager_MembersInjector.create(notificationRepositoryProvider);
    }

    /**
     * Provision methods return provider.get(). For scoped bindings, repeated calls return the
     * identical object, created lazily on the first call.
     */
    @Override
    public JobManager jobManager() {
        return jobManagerProvider.get();
    }

    @Override
    public Bus eventBus() {
        return eventBusProvider.get();
    }

    @Override
    public ApiService apiService() {
        return apiServiceProvider.get();
    }

    /**
     * Returns the same scoped ApiHeaders object that the OkHttp client was built with, so changes
     * made to it are seen by that client.
     */
    @Override
    public ApiHeaders provideInterceptor() {
        return provideInterceptorProvider.get();
    }

    /**
     * The cached Retrofit whose endpoint was fixed when it was first built.
     */
    @Override
    public Retrofit provideRetrofit() {
        return provideRetrofitProvider.get();
    }

    /**
     * Returns the module-made WebApiController. Its members are filled only by
     * inject(WebApiController).
     */
    @Override
    public WebApiController feedController() {
        return webApiControllerProvider.get();
    }

    @Override
    public Context appContext() {
        return appContextProvider.get();
    }

    /**
     * Backed by the scoped demoConfigProvider, so every caller gets one EventConfig.
     */
    @Override
    public EventConfig demoConfig() {
        return demoConfigProvider.get();
    }

    /**
     * Unscoped, so two calls can return different ThemeManager objects, depending on the module.
     */
    @Override
    public ThemeManager themeManager() {
        return themeManagerProvider.get();
    }

    @Override
    public PrefsWrapper prefsWrapper() {
        return prefsWrapperProvider.get();
    }

    @Override
    public NotificationManagerCompat notificationManagerCompat() {
        return notificationCompatProvider.get();
    }

    @Override
    public DatabaseManager databaseManager() {
        return databaseManagerProvider.get();
    }

    @Override
    public Tracker tracker() {
        return trackerProvider.get();
    }

    /**
     * The scoped repository wrapped around the one SessionServiceApi built in initialize.
     */
    @Override
    public SessionRepository sessionRepository() {
        return sessionRepositoryProvider.get();
    }

    /**
     * Same pattern, backed by sessionSetRepositoryApiProvider.
     */
    @Override
    public SessionSetRepository sessionSetRepository() {
        return sessionSetRepositoryProvider.get();
    }

    @Override
    public PeopleRepository peopleRepository() {
        return peopleRepositoryProvider.get();
    }

    @Override
    public NotificationRepository notificationRepository() {
        return notificationRepositoryProvider.get();
    }

    /**
     * Fills an existing WebApiController's fields from the five providers given to its injector.
     * This includes the instance from feedController(), which is not injected otherwise.
     */
    @Override
    public void inject(WebApiController webApiController) {
        webApiControllerMembersInjector.injectMembers(webApiController);
    }

    /**
     * EventConfigModel has no members to inject, so this runs a no-op injector and leaves the
     * object unchanged.
     */
    @Override
    public void inject(EventConfigModel eventConfigModel) {
        MembersInjectors.<EventConfigModel>noOp().injectMembers(eventConfigModel);
    }

    /**
     * Each job overload fills a job built by its caller: the no-op parent step first, then the
     * shared ApiService and Bus, plus any extra providers listed in initialize.
     */
    @Override
    public void inject(EventConfigGetJob eventConfigGetJob) {
        eventConfigGetJobMembersInjector.injectMembers(eventConfigGetJob);
    }

    @Override
    public void inject(MenusGetJob menusGetJob) {
        menusGetJobMembersInjector.injectMembers(menusGetJob);
    }

    @Override
    public void inject(FeaturedItemGetJob featuredItemGetJob) {
        featuredItemGetJobMembersInjector.injectMembers(featuredItemGetJob);
    }

    /**
     * Only the BaseFragment fields are set, through the delegating injector.
     */
    @Override
    public void inject(FeaturedFragment featuredFragment) {
        featuredFragmentMembersInjector.injectMembers(featuredFragment);
    }

    /**
     * Fills the BaseFragment fields, then the notification repository.
     */
    @Override
    public void inject(NotificationDetailFragment notificationDetailFragment) {
        notificationDetailFragmentMembersInjector.injectMembers(notificationDetailFragment);
    }

    @Override
    public void inject(PageDetailGetJob pageDetailGetJob) {
        pageDetailGetJobMembersInjector.injectMembers(pageDetailGetJob);
    }

    @Override
    public void inject(SpeakersGetJob speakersGetJob) {
        speakersGetJobMembersInjector.injectMembers(speakersGetJob);
    }

    @Override
    public void inject(SpeakerGetJob speakerGetJob) {
        speakerGetJobMembersInjector.injectMembers(speakerGetJob);
    }

    @Override
    public void inject(SpeakerSessionGetJob speakerSessionGetJob) {
        speakerSessionGetJobMembersInjector.injectMembers(speakerSessionGetJob);
    }

    @Override
    public void inject(SessionsGetJob sessionsGetJob) {
        sessionsGetJobMembersInjector.injectMembers(sessionsGetJob);
    }

    @Override
    public void inject(SessionGetJob sessionGetJob) {
        sessionGetJobMembersInjector.injectMembers(sessionGetJob);
    }

    @Override
    public void inject(GroupGetJob groupGetJob) {
        groupGetJobMembersInjector.injectMembers(groupGetJob);
    }

    @Override
    public void inject(TagGetJob tagGetJob) {
        tagGetJobMembersInjector.injectMembers(tagGetJob);
    }

    @Override
    public void inject(GroupsGetJob groupsGetJob) {
        groupsGetJobMembersInjector.injectMembers(groupsGetJob);
    }

    @Override
    public void inject(SpeakersFromPeopleIdGetJob speakersFromPeopleIdGetJob) {
        speakersFromPeopleIdGetJobMembersInjector.injectMembers(speakersFromPeopleIdGetJob);
    }

    @Override
    public void inject(ExhibitorGetJob exhibitorGetJob) {
        exhibitorGetJobMembersInjector.injectMembers(exhibitorGetJob);
    }

    @Override
    public void inject(SponsorGetJob sponsorGetJob) {
        sponsorGetJobMembersInjector.injectMembers(sponsorGetJob);
    }

    @Override
    public void inject(CompanyCategoriesGetJob companyCategoriesGetJob) {
        companyCategoriesGetJobMembersInjector.injectMembers(companyCategoriesGetJob);
    }

    @Override
    public void inject(CompanyGetJob companyGetJob) {
        companyGetJobMembersInjector.injectMembers(companyGetJob);
    }

    @Override
    public void inject(FloorPlanGetJob floorPlanGetJob) {
        floorPlanGetJobMembersInjector.injectMembers(floorPlanGetJob);
    }

    /**
     * Also sets DatabaseManager and PrefsWrapper, unlike the simpler fetch jobs.
     */
    @Override
    public void inject(SpeakerCategoryGetJob speakerCategoryGetJob) {
        speakerCategoryGetJobMembersInjector.injectMembers(speakerCategoryGetJob);
    }

    @Override
    public void inject(SessionSetGetJob sessionSetGetJob) {
        sessionSetGetJobMembersInjector.injectMembers(sessionSetGetJob);
    }

    @Override
    public void inject(LogInPostJob logInPostJob) {
        logInPostJobMembersInjector.injectMembers(logInPostJob);
    }

    @Override
    public void inject(ProfileGetJob profileGetJob) {
        profileGetJobMembersInjector.injectMembers(profileGetJob);
    }

    @Override
    public void inject(ProfilePostJob profilePostJob) {
        profilePostJobMembersInjector.injectMembers(profilePostJob);
    }

    @Override
    public void inject(AvatarPostJob avatarPostJob) {
        avatarPostJobMembersInjector.injectMembers(avatarPostJob);
    }

    @Override
    public void inject(MapGetJob mapGetJob) {
        mapGetJobMembersInjector.injectMembers(mapGetJob);
    }

    @Override
    public void inject(BookmarkGetJob bookmarkGetJob) {
        bookmarkGetJobMembersInjector.injectMembers(bookmarkGetJob);
    }

    @Override
    public void inject(DeviceTokenPostJob deviceTokenPostJob) {
        deviceTokenPostJobMembersInjector.injectMembers(deviceTokenPostJob);
    }

    /**
     * The container chain runs first, then the tracker is set once more from the same scoped
     * provider.
     */
    @Override
    public void inject(AgendaDetailViewPagerContainerFragment agendaDetailViewPagerContainerFragment) {
        agendaDetailViewPagerContainerFragmentMembersInjector.injectMembers(agendaDetailViewPagerContainerFragment);
    }

    @Override
    public void inject(SessionDetailFragment sessionDetailFragment) {
        sessionDetailFragmentMembersInjector.injectMembers(sessionDetailFragment);
    }

    @Override
    public void inject(ExhibitorListingFragment exhibitorListingFragment) {
        exhibitorListingFragmentMembersInjector.injectMembers(exhibitorListingFragment);
    }

    @Override
    public void inject(CompanyDetailFragment companyDetailFragment) {
        companyDetailFragmentMembersInjector.injectMembers(companyDetailFragment);
    }

    @Override
    public void inject(ExhibitorContainerFragment exhibitorContainerFragment) {
        // Runs the two-step delegation down to BaseFragment, so only those inherited fields are
        // filled.
        exhibitorContainerFragmentMembersInjector.injectMembers(exhibitorContainerFragment);
    }

    @Override
    public void inject(NotificationListingFragment notificationListingFragment) {
        notificationListingFragmentMembersInjector.injectMembers(notificationListingFragment);
    }

    @Override
    public void inject(RegistrationIntentService registrationIntentService) {
        // Sets WebApiController and Bus on the service. Calling it twice just assigns the same
        // scoped objects again.
        registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
    }

    @Override
    public void inject(FloorPlanFragment floorPlanFragment) {
        floorPlanFragmentMembersInjector.injectMembers(floorPlanFragment);
    }

    /**
     * Fills the four fields from shared scoped providers. No parent step runs for this type.
     */
    @Override
    public void inject(SessionSetItemsServiceApiImpl sessionSetItemsServiceApiImpl) {
        sessionSetItemsServiceApiImplMembersInjector.injectMembers(sessionSetItemsServiceApiImpl);
    }

    @Override
    public void inject(SubMenuItemsServiceApiImpl subMenuItemsServiceApiImpl) {
        subMenuItemsServiceApiImplMembersInjector.injectMembers(subMenuItemsServiceApiImpl);
    }

    @Override
    public void inject(SessionGroupGetJob sessionGroupGetJob) {
        sessionGroupGetJobMembersInjector.injectMembers(sessionGroupGetJob);
    }

    @Override
    public void inject(SpeakerWithGroupJob speakerWithGroupJob) {
        speakerWithGroupJobMembersInjector.injectMembers(speakerWithGroupJob);
    }

    @Override
    public void inject(SessionServiceApiImpl sessionServiceApiImpl) {
        sessionServiceApiImplMembersInjector.injectMembers(sessionServiceApiImpl);
    }

    @Override
    public void inject(FeaturedItemsServiceApiImpl featuredItemsServiceApiImpl) {
        featuredItemsServiceApiImplMembersInjector.injectMembers(featuredItemsServiceApiImpl);
    }

    @Override
    public void inject(SponsorServiceApiImpl sponsorServiceApiImpl) {
        sponsorServiceApiImplMembersInjector.injectMembers(sponsorServiceApiImpl);
    }

    /**
     * SessionSetRepositoryImpl has no injected members, so this call sets nothing.
     */
    @Override
    public void inject(SessionSetRepositoryImpl sessionSetRepositoryImpl) {
        MembersInjectors.<SessionSetRepositoryImpl>noOp().injectMembers(sessionSetRepositoryImpl);
    }

    @Override
    public void inject(ExhibitorServiceApiImpl exhibitorServiceApiImpl) {
        exhibitorServiceApiImplMembersInjector.injectMembers(exhibitorServiceApiImpl);
    }

    @Override
    public void inject(PeopleApiRepositoryImpl peopleApiRepositoryImpl) {
        peopleApiRepositoryImplMembersInjector.injectMembers(peopleApiRepositoryImpl);
    }

    /**
     * Sets the shared notification repository on the listener service after a no-op parent step.
     */
    @Override
    public void inject(MyGcmListenerService myGcmListenerService) {
        myGcmListenerServiceMembersInjector.injectMembers(myGcmListenerService);
    }

    @Override
    public void inject(PubNubManager pubNubManager) {
        // Sets the same NotificationRepository instance that the notification fragments and
        // listener service receive.
        pubNubManagerMembersInjector.injectMembers(pubNubManager);
    }

    /**
     * Collects the two modules. Both setters return this, so calls can be chained before build.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private ApiModule apiModule;

        private Builder() {
        }

        /**
         * Each build creates a separate component with its own scoped instances. Objects from two
         * components built this way are not shared.
         */
        public AppComponent build() {
            // ApplicationModule has no default, so it is required; without it, build stops here
            // before any provider is created.
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            // ApiModule is optional. When none was set, a new ApiModule with no arguments is used.
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            // The constructor runs initialize, so the returned component is fully wired. Module
            // methods still run only on first get.
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null at once, so a missing module shows up at the call site rather than later in
         * build or initialize.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            if (applicationModule == null) {
                throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            return this;
        }

        /**
         * Replaces the default ApiModule. Passing null throws NullPointerException instead of
         * falling back to the default.
         */
        public Builder apiModule(ApiModule apiModule) {
            if (apiModule == null) {
                throw new NullPointerException("apiModule");
            }
            this.apiModule = apiModule;
            return this;
        }
    }
}
