/*
 * Builds an ActivityComponent on top of a required AppComponent, and every object it hands out or
 * injects comes from that parent. Each type is reached through one Provider that calls the
 * matching AppComponent method and throws NullPointerException if that method returns null.
 * Callers get an instance through builder().appComponent(parent).build(). The private constructor
 * runs initialize once, which first wires those providers and then builds MembersInjectors from
 * them. Each inject overload passes its argument to the injector for that exact static type, and
 * fragment and activity injectors reuse or chain a supertype injector. No field is reassigned
 * after initialize, so the wiring stays fixed for the component's life.
 */
package com.norrilio.gevx2016.di.component;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.LoginActivity;
import com.norrilio.gevx2016.activity.LoginActivity_MembersInjector;
import com.norrilio.gevx2016.activity.MainActivity;
import com.norrilio.gevx2016.activity.MainActivity_MembersInjector;
import com.norrilio.gevx2016.activity.ProfileActivity;
import com.norrilio.gevx2016.activity.ProfileActivity_MembersInjector;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity_MembersInjector;
import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment;
import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.PubNubManager;
import com.norrilio.gevx2016.common.PubNubManager_MembersInjector;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.controller.WebApiController_MembersInjector;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiHeaders;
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
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements ActivityComponent without any scoping or caching of its own. Every object comes fresh
 * from an AppComponent call each time it is needed, so whether two injected targets share an
 * instance depends entirely on the parent.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Provider-typed fields such as this one are assigned once in initialize. Each forwards get() to
   * the AppComponent method whose name is the field name without the Provider suffix, for example
   * jobManagerProvider to jobManager().
   */
  private Provider<JobManager> jobManagerProvider;

  private Provider<Bus> eventBusProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Holds the ApiHeaders object that AppComponent exposes as provideInterceptor(). Only the
   * LoginActivity injector and the provideInterceptor() method read it.
   */
  private Provider<ApiHeaders> provideInterceptorProvider;

  /**
   * No injector takes this provider; it only backs the provideRetrofit() method.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Fills the members of a WebApiController passed to inject(WebApiController). It is separate
   * from feedControllerProvider, which fetches a controller from AppComponent rather than filling
   * one.
   */
  private MembersInjector<WebApiController> webApiControllerMembersInjector;

  /**
   * Read by several fragment, service, activity and ServiceApiImpl injectors. It gives each of
   * them the WebApiController that AppComponent.feedController() returns.
   */
  private Provider<WebApiController> feedControllerProvider;

  /**
   * The job injectors from here on pair apiServiceProvider with eventBusProvider. Their no-op
   * supertype step means no inherited members are filled, only the job's own.
   */
  private MembersInjector<EventConfigGetJob> eventConfigGetJobMembersInjector;

  private MembersInjector<MenusGetJob> menusGetJobMembersInjector;

  private MembersInjector<FeaturedItemGetJob> featuredItemGetJobMembersInjector;

  /**
   * Fills the ThemeManager and Tracker members declared by BaseFragment. Every fragment injector
   * in this component either is this same object or runs it as its supertype step.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Refers to the same object as baseFragmentMembersInjector, so a FeaturedFragment receives only
   * its BaseFragment members.
   */
  private MembersInjector<FeaturedFragment> featuredFragmentMembersInjector;

  private Provider<Context> appContextProvider;

  /**
   * Supplies the EventConfig from AppComponent.demoConfig(). Only the WebApiController injector
   * and the demoConfig() method read it.
   */
  private Provider<EventConfig> demoConfigProvider;

  private MembersInjector<NotificationDetailFragment> notificationDetailFragmentMembersInjector;

  private MembersInjector<PageDetailGetJob> pageDetailGetJobMembersInjector;

  private Provider<ThemeManager> themeManagerProvider;

  /**
   * Read by the SpeakersGetJob, SpeakerCategoryGetJob and ExhibitorServiceApiImpl injectors, and
   * by prefsWrapper().
   */
  private Provider<PrefsWrapper> prefsWrapperProvider;

  /**
   * Used by no injector other than WebApiController's, besides the notificationManagerCompat()
   * method.
   */
  private Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  /**
   * Read by the SpeakerCategoryGetJob and MainActivity injectors, and by databaseManager().
   */
  private Provider<DatabaseManager> databaseManagerProvider;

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

  /**
   * Read by the BaseFragment, AgendaDetailViewPagerContainerFragment, MainActivity and
   * SplashScreenActivity injectors, so a Tracker lookup on the parent happens on each of those
   * inject calls.
   */
  private Provider<Tracker> trackerProvider;

  private MembersInjector<LogInPostJob> logInPostJobMembersInjector;

  /**
   * Read by the SessionDetailFragment, SessionSetItemsServiceApiImpl, SplashScreenActivity and
   * LoginActivity injectors.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * No injector takes this provider; it only backs sessionSetRepository().
   */
  private Provider<SessionSetRepository> sessionSetRepositoryProvider;

  private MembersInjector<ProfileGetJob> profileGetJobMembersInjector;

  private MembersInjector<ProfilePostJob> profilePostJobMembersInjector;

  private MembersInjector<AvatarPostJob> avatarPostJobMembersInjector;

  private MembersInjector<MapGetJob> mapGetJobMembersInjector;

  private MembersInjector<BookmarkGetJob> bookmarkGetJobMembersInjector;

  private MembersInjector<DeviceTokenPostJob> deviceTokenPostJobMembersInjector;

  /**
   * Refers to the same object as baseFragmentMembersInjector. It must exist before the agenda and
   * exhibitor container injectors that are built from it.
   */
  private MembersInjector<BaseContainerFragment> baseContainerFragmentMembersInjector;

  private MembersInjector<AgendaDetailViewPagerContainerFragment> agendaDetailViewPagerContainerFragmentMembersInjector;

  /**
   * Only the SessionDetailFragment injector and peopleRepository() read it.
   */
  private Provider<PeopleRepository> peopleRepositoryProvider;

  private MembersInjector<SessionDetailFragment> sessionDetailFragmentMembersInjector;

  private MembersInjector<ExhibitorListingFragment> exhibitorListingFragmentMembersInjector;

  private MembersInjector<CompanyDetailFragment> companyDetailFragmentMembersInjector;

  private MembersInjector<ExhibitorContainerFragment> exhibitorContainerFragmentMembersInjector;

  /**
   * Read by both notification fragments, MyGcmListenerService, PubNubManager and MainActivity.
   */
  private Provider<NotificationRepository> notificationRepositoryProvider;

  private MembersInjector<NotificationListingFragment> notificationListingFragmentMembersInjector;

  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;

  private MembersInjector<FloorPlanFragment> floorPlanFragmentMembersInjector;

  /**
   * Unlike the job injectors, the ServiceApiImpl injectors take no supertype step, only providers.
   */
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
   * The four activity injectors each start with a no-op BaseActivity step before filling the
   * activity's own members.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  /**
   * Reached only from Builder.build, which has already rejected a missing appComponent. The
   * assert, which runs only when assertions are enabled, therefore cannot fail on that path.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only public way in. A fresh Builder starts with no AppComponent, and its build() throws
   * until one is supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every field in two phases, and their order matters. First the 17 AppComponent-backed
   * factories are assigned, then the MembersInjectors that take them. create and delegatingTo
   * receive whatever provider or injector reference the field holds at that moment. Moving an
   * injector above the provider or supertype injector it uses would hand it null. The parameter is
   * final because the anonymous factories read it in their field initializers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory copies builder.appComponent into its own final field when it is constructed,
    // and get() then calls the parent every time without caching. For example, two jobManager()
    // calls on this component make two AppComponent.jobManager() calls, and whether they return
    // the same JobManager is up to AppComponent.
    this.jobManagerProvider = new Factory<JobManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public JobManager get() {
        // A null from the parent fails here, at lookup, rather than later when an injected member
        // is first used. The same check appears in every factory below.
        JobManager provided = appComponent.jobManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Every job injector below takes this Bus provider, as do many fragment, service and activity
    // injectors.
    this.eventBusProvider = new Factory<Bus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Bus get() {
        Bus provided = appComponent.eventBus();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Every job injector takes this provider. So do SessionDetailFragment, SessionServiceApiImpl,
    // SessionSetItemsServiceApiImpl, SubMenuItemsServiceApiImpl, SplashScreenActivity and
    // LoginActivity.
    this.apiServiceProvider = new Factory<ApiService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        ApiService provided = appComponent.apiService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The parent method is named provideInterceptor, but the value it yields has type ApiHeaders.
    this.provideInterceptorProvider = new Factory<ApiHeaders>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiHeaders get() {
        ApiHeaders provided = appComponent.provideInterceptor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Follows the same copy-then-check pattern, though its value reaches callers only through
    // provideRetrofit().
    this.provideRetrofitProvider = new Factory<Retrofit>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        Retrofit provided = appComponent.provideRetrofit();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Named after the parent method it calls. It supplies a WebApiController, the same type that
    // inject(WebApiController) fills.
    this.feedControllerProvider = new Factory<WebApiController>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public WebApiController get() {
        WebApiController provided = appComponent.feedController();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Only the WebApiController injector and appContext() read this Context provider.
    this.appContextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        Context provided = appComponent.appContext();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.demoConfigProvider = new Factory<EventConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public EventConfig get() {
        EventConfig provided = appComponent.demoConfig();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Only the BaseFragment injector and themeManager() read it, so every fragment gets its theme
    // manager through that one injector.
    this.themeManagerProvider = new Factory<ThemeManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ThemeManager get() {
        ThemeManager provided = appComponent.themeManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.prefsWrapperProvider = new Factory<PrefsWrapper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PrefsWrapper get() {
        PrefsWrapper provided = appComponent.prefsWrapper();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.notificationManagerCompatProvider = new Factory<NotificationManagerCompat>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotificationManagerCompat get() {
        NotificationManagerCompat provided = appComponent.notificationManagerCompat();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Same pattern as the factories above. A null DatabaseManager would surface only when a
    // SpeakerCategoryGetJob or MainActivity is injected, or when databaseManager() is called.
    this.databaseManagerProvider = new Factory<DatabaseManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DatabaseManager get() {
        DatabaseManager provided = appComponent.databaseManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.trackerProvider = new Factory<Tracker>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Tracker get() {
        Tracker provided = appComponent.tracker();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Same copy-then-check pattern. Every injector that takes a SessionRepository triggers one
    // parent lookup per inject call.
    this.sessionRepositoryProvider = new Factory<SessionRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SessionRepository get() {
        SessionRepository provided = appComponent.sessionRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.sessionSetRepositoryProvider = new Factory<SessionSetRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SessionSetRepository get() {
        SessionSetRepository provided = appComponent.sessionSetRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.peopleRepositoryProvider = new Factory<PeopleRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PeopleRepository get() {
        PeopleRepository provided = appComponent.peopleRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The last factory. Every injector assignment after this point can rely on all provider fields
    // being non-null.
    this.notificationRepositoryProvider = new Factory<NotificationRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotificationRepository get() {
        NotificationRepository provided = appComponent.notificationRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // From here on every statement reads the factories above. The WebApiController injector takes
    // five providers and no supertype step.
    this.webApiControllerMembersInjector =
        WebApiController_MembersInjector.create(jobManagerProvider, 
            demoConfigProvider, 
            eventBusProvider, 
            appContextProvider,
            notificationManagerCompatProvider);

    // The noOp first argument is the supertype step, so no inherited members are filled. After it,
    // the job receives an ApiService and a Bus.
    this.eventConfigGetJobMembersInjector =
        EventConfigGetJob_MembersInjector.create(
            MembersInjectors.<EventConfigGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.menusGetJobMembersInjector =
        MenusGetJob_MembersInjector.create(
            MembersInjectors.<MenusGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.featuredItemGetJobMembersInjector =
        FeaturedItemGetJob_MembersInjector.create(
            MembersInjectors.<FeaturedItemGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    // Its supertype step is a no-op for android.support.v4.app.Fragment, so only BaseFragment's
    // own ThemeManager and Tracker members are filled. It must be assigned before every fragment
    // injector below, since each either aliases it or takes it as its supertype step.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<android.support.v4.app.Fragment>noOp(), 
            themeManagerProvider, 
            trackerProvider);

    // delegatingTo returns the BaseFragment injector typed for the subclass. A FeaturedFragment
    // therefore gets nothing beyond what BaseFragment declares.
    this.featuredFragmentMembersInjector =
        MembersInjectors.<FeaturedFragment>delegatingTo(baseFragmentMembersInjector);

    // Chains the BaseFragment injector with a NotificationRepository. A NotificationDetailFragment
    // thus receives its theme manager, tracker and repository in one inject call.
    this.notificationDetailFragmentMembersInjector =
        NotificationDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector, 
            notificationRepositoryProvider);

    this.pageDetailGetJobMembersInjector =
        PageDetailGetJob_MembersInjector.create(
            MembersInjectors.<PageDetailGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    // Unlike most jobs, SpeakersGetJob also receives a PrefsWrapper.
    this.speakersGetJobMembersInjector =
        SpeakersGetJob_MembersInjector.create(
            MembersInjectors.<SpeakersGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider,
            prefsWrapperProvider);

    this.speakerGetJobMembersInjector =
        SpeakerGetJob_MembersInjector.create(
            MembersInjectors.<SpeakerGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.speakerSessionGetJobMembersInjector =
        SpeakerSessionGetJob_MembersInjector.create(
            MembersInjectors.<SpeakerSessionGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.sessionsGetJobMembersInjector =
        SessionsGetJob_MembersInjector.create(
            MembersInjectors.<SessionsGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.sessionGetJobMembersInjector =
        SessionGetJob_MembersInjector.create(
            MembersInjectors.<SessionGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.groupGetJobMembersInjector =
        GroupGetJob_MembersInjector.create(
            MembersInjectors.<GroupGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.tagGetJobMembersInjector =
        TagGetJob_MembersInjector.create(
            MembersInjectors.<TagGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.groupsGetJobMembersInjector =
        GroupsGetJob_MembersInjector.create(
            MembersInjectors.<GroupsGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.speakersFromPeopleIdGetJobMembersInjector =
        SpeakersFromPeopleIdGetJob_MembersInjector.create(
            MembersInjectors.<SpeakersFromPeopleIdGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.exhibitorGetJobMembersInjector =
        ExhibitorGetJob_MembersInjector.create(
            MembersInjectors.<ExhibitorGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.sponsorGetJobMembersInjector =
        SponsorGetJob_MembersInjector.create(
            MembersInjectors.<SponsorGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.companyCategoriesGetJobMembersInjector =
        CompanyCategoriesGetJob_MembersInjector.create(
            MembersInjectors.<CompanyCategoriesGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.companyGetJobMembersInjector =
        CompanyGetJob_MembersInjector.create(
            MembersInjectors.<CompanyGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.floorPlanGetJobMembersInjector =
        FloorPlanGetJob_MembersInjector.create(
            MembersInjectors.<FloorPlanGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    // Takes the widest set among the jobs: ApiService, Bus, DatabaseManager and PrefsWrapper.
    this.speakerCategoryGetJobMembersInjector =
        SpeakerCategoryGetJob_MembersInjector.create(
            MembersInjectors.<SpeakerCategoryGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider, 
            databaseManagerProvider, 
            prefsWrapperProvider);

    this.sessionSetGetJobMembersInjector =
        SessionSetGetJob_MembersInjector.create(
            MembersInjectors.<SessionSetGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.logInPostJobMembersInjector =
        LogInPostJob_MembersInjector.create(
            MembersInjectors.<LogInPostJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.profileGetJobMembersInjector =
        ProfileGetJob_MembersInjector.create(
            MembersInjectors.<ProfileGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    // Here and for AvatarPostJob the providers come Bus first, then ApiService. create's parameter
    // order follows each injector's own signature, and the two Provider types differ, so a swapped
    // call would not compile.
    this.profilePostJobMembersInjector =
        ProfilePostJob_MembersInjector.create(
            MembersInjectors.<ProfilePostJob>noOp(), 
            eventBusProvider, 
            apiServiceProvider);

    this.avatarPostJobMembersInjector =
        AvatarPostJob_MembersInjector.create(
            MembersInjectors.<AvatarPostJob>noOp(), 
            eventBusProvider, 
            apiServiceProvider);

    this.mapGetJobMembersInjector =
        MapGetJob_MembersInjector.create(
            MembersInjectors.<MapGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.bookmarkGetJobMembersInjector =
        BookmarkGetJob_MembersInjector.create(
            MembersInjectors.<BookmarkGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.deviceTokenPostJobMembersInjector =
        DeviceTokenPostJob_MembersInjector.create(
            MembersInjectors.<DeviceTokenPostJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    // Aliases the BaseFragment injector, so BaseContainerFragment receives only BaseFragment's
    // members.
    this.baseContainerFragmentMembersInjector =
        MembersInjectors.<BaseContainerFragment>delegatingTo(baseFragmentMembersInjector);

    // Chains the container step, which fills BaseFragment's members, with a Tracker supplied to
    // the agenda container itself.
    this.agendaDetailViewPagerContainerFragmentMembersInjector =
        AgendaDetailViewPagerContainerFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector, 
            trackerProvider);

    // The widest fragment injector: BaseFragment members plus ApiService, SessionRepository, Bus
    // and PeopleRepository. It is the only injector that takes peopleRepositoryProvider.
    this.sessionDetailFragmentMembersInjector =
        SessionDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector, 
            apiServiceProvider, 
            sessionRepositoryProvider, 
            eventBusProvider, 
            peopleRepositoryProvider);

    // An alias of the BaseFragment injector, so ExhibitorListingFragment receives only the theme
    // manager and tracker.
    this.exhibitorListingFragmentMembersInjector =
        MembersInjectors.<ExhibitorListingFragment>delegatingTo(baseFragmentMembersInjector);

    // CompanyDetailFragment gets the WebApiController and Bus on top of its BaseFragment members,
    // the same pair FloorPlanFragment receives below.
    this.companyDetailFragmentMembersInjector =
        CompanyDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector, 
            feedControllerProvider, 
            eventBusProvider);

    // Goes through baseContainerFragmentMembersInjector, which is itself the BaseFragment
    // injector. The result is therefore that same object.
    this.exhibitorContainerFragmentMembersInjector =
        MembersInjectors.<ExhibitorContainerFragment>delegatingTo(baseContainerFragmentMembersInjector);

    this.notificationListingFragmentMembersInjector =
        NotificationListingFragment_MembersInjector.create(
            baseFragmentMembersInjector, 
            notificationRepositoryProvider);

    // Has a no-op supertype step, then sets the WebApiController and Bus on the service.
    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(
            MembersInjectors.<RegistrationIntentService>noOp(), 
            feedControllerProvider, 
            eventBusProvider);

    this.floorPlanFragmentMembersInjector =
        FloorPlanFragment_MembersInjector.create(
            baseFragmentMembersInjector, 
            feedControllerProvider, 
            eventBusProvider);

    // Takes only providers, with no supertype step: the WebApiController, ApiService,
    // SessionRepository and Bus.
    this.sessionSetItemsServiceApiImplMembersInjector =
        SessionSetItemsServiceApiImpl_MembersInjector.create(
            feedControllerProvider, 
            apiServiceProvider, 
            sessionRepositoryProvider, 
            eventBusProvider);

    // SubMenuItemsServiceApiImpl needs nothing but the ApiService.
    this.subMenuItemsServiceApiImplMembersInjector =
        SubMenuItemsServiceApiImpl_MembersInjector.create(apiServiceProvider);

    this.sessionGroupGetJobMembersInjector =
        SessionGroupGetJob_MembersInjector.create(
            MembersInjectors.<SessionGroupGetJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    this.speakerWithGroupJobMembersInjector =
        SpeakerWithGroupJob_MembersInjector.create(
            MembersInjectors.<SpeakerWithGroupJob>noOp(), 
            apiServiceProvider, 
            eventBusProvider);

    // Its arguments come ApiService first, then controller, then Bus, which differs from
    // SessionSetItemsServiceApiImpl's order above. Each create call follows its own injector's
    // parameter list.
    this.sessionServiceApiImplMembersInjector =
        SessionServiceApiImpl_MembersInjector.create(
            apiServiceProvider, 
            feedControllerProvider, 
            eventBusProvider);

    this.featuredItemsServiceApiImplMembersInjector =
        FeaturedItemsServiceApiImpl_MembersInjector.create(
            feedControllerProvider, 
            eventBusProvider);

    this.sponsorServiceApiImplMembersInjector =
        SponsorServiceApiImpl_MembersInjector.create(
            feedControllerProvider, 
            eventBusProvider);

    this.exhibitorServiceApiImplMembersInjector =
        ExhibitorServiceApiImpl_MembersInjector.create(
            feedControllerProvider, 
            eventBusProvider, 
            prefsWrapperProvider);

    // Its arguments come Bus first, then WebApiController, the reverse of the sponsor and
    // featured-items injectors.
    this.peopleApiRepositoryImplMembersInjector =
        PeopleApiRepositoryImpl_MembersInjector.create(
            eventBusProvider, 
            feedControllerProvider);

    // MyGcmListenerService receives only a NotificationRepository from this component, after a
    // no-op supertype step.
    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.<MyGcmListenerService>noOp(), 
            notificationRepositoryProvider);

    // Has no supertype step. PubNubManager receives just the NotificationRepository.
    this.pubNubManagerMembersInjector =
        PubNubManager_MembersInjector.create(notificationRepositoryProvider);

    // Each activity injector starts with a no-op BaseActivity step, which is all
    // inject(BaseActivity) does, then fills the activity's own members from the listed providers.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), 
            eventBusProvider, 
            databaseManagerProvider, 
            trackerProvider, 
            notificationRepositoryProvider);

    // SplashScreenActivity receives the Bus, WebApiController, ApiService, Tracker and
    // SessionRepository.
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), 
            eventBusProvider, 
            feedControllerProvider, 
            apiServiceProvider, 
            trackerProvider, 
            sessionRepositoryProvider);

    // LoginActivity is the only injector that takes the ApiHeaders provider.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), 
            feedControllerProvider, 
            apiServiceProvider, 
            eventBusProvider, 
            sessionRepositoryProvider, 
            provideInterceptorProvider);

    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), 
            feedControllerProvider, 
            eventBusProvider);
  }

  /**
   * Provision methods re-expose the parent's objects. Each call goes through the factory, so it
   * repeats the AppComponent call and its null check.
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

  @Override
  public ApiHeaders provideInterceptor() {
    return provideInterceptorProvider.get();
  }

  /**
   * The only route to Retrofit in this component; no injector takes it.
   */
  @Override
  public Retrofit provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Returns the parent's controller. This is unrelated to inject(WebApiController), which fills
   * members of a controller the caller already has.
   */
  @Override
  public WebApiController feedController() {
    return feedControllerProvider.get();
  }

  @Override
  public Context appContext() {
    return appContextProvider.get();
  }

  @Override
  public EventConfig demoConfig() {
    return demoConfigProvider.get();
  }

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
    return notificationManagerCompatProvider.get();
  }

  @Override
  public DatabaseManager databaseManager() {
    return databaseManagerProvider.get();
  }

  @Override
  public Tracker tracker() {
    return trackerProvider.get();
  }

  @Override
  public SessionRepository sessionRepository() {
    return sessionRepositoryProvider.get();
  }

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
   * Fills members of an existing controller from five providers; it creates nothing.
   */
  @Override
  public void inject(WebApiController webApiController) {
    webApiControllerMembersInjector.injectMembers(webApiController);
  }

  /**
   * Nothing is injected into EventConfigModel, so the call leaves the object unchanged.
   */
  @Override
  public void inject(EventConfigModel eventConfigModel) {
    MembersInjectors.<EventConfigModel>noOp().injectMembers(eventConfigModel);
  }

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
   * Has the same effect as injecting a plain BaseFragment, because the injector is an alias.
   */
  @Override
  public void inject(FeaturedFragment featuredFragment) {
    featuredFragmentMembersInjector.injectMembers(featuredFragment);
  }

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
   * Runs the BaseFragment step through the container alias, then sets the agenda container's own
   * Tracker.
   */
  @Override
  public void inject(
      AgendaDetailViewPagerContainerFragment agendaDetailViewPagerContainerFragment) {
    agendaDetailViewPagerContainerFragmentMembersInjector.injectMembers(
        agendaDetailViewPagerContainerFragment);
  }

  /**
   * Performs five parent lookups, one per provider, plus the BaseFragment step's two, on every
   * call.
   */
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

  /**
   * Only BaseFragment members are filled, through two levels of aliasing.
   */
  @Override
  public void inject(ExhibitorContainerFragment exhibitorContainerFragment) {
    exhibitorContainerFragmentMembersInjector.injectMembers(exhibitorContainerFragment);
  }

  @Override
  public void inject(NotificationListingFragment notificationListingFragment) {
    notificationListingFragmentMembersInjector.injectMembers(notificationListingFragment);
  }

  @Override
  public void inject(RegistrationIntentService registrationIntentService) {
    registrationIntentServiceMembersInjector.injectMembers(registrationIntentService);
  }

  @Override
  public void inject(FloorPlanFragment floorPlanFragment) {
    floorPlanFragmentMembersInjector.injectMembers(floorPlanFragment);
  }

  @Override
  public void inject(SessionSetItemsServiceApiImpl sessionSetItemsServiceApiImpl) {
    sessionSetItemsServiceApiImplMembersInjector.injectMembers(
        sessionSetItemsServiceApiImpl);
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
   * A no-op, so a SessionSetRepositoryImpl receives nothing from this component.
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

  @Override
  public void inject(MyGcmListenerService myGcmListenerService) {
    myGcmListenerServiceMembersInjector.injectMembers(myGcmListenerService);
  }

  @Override
  public void inject(PubNubManager pubNubManager) {
    pubNubManagerMembersInjector.injectMembers(pubNubManager);
  }

  /**
   * A no-op. Java chooses overloads by static type, so passing a MainActivity held in a
   * BaseActivity variable lands here and fills none of its members.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Call with the static type MainActivity so that this overload, not inject(BaseActivity), is
   * chosen.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    splashScreenActivityMembersInjector.injectMembers(splashScreenActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    profileActivityMembersInjector.injectMembers(profileActivity);
  }

  /**
   * Collects the one required input. A Builder can call build() more than once, and each call
   * makes a new component from the appComponent currently set.
   */
  public static final class Builder {
    /**
     * Read once per component, during initialize. The factories copy it, so changing it afterwards
     * does not affect components already built.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException when appComponent was never set, before any factory is
     * built.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null immediately. A second call replaces the earlier parent for later builds only.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
