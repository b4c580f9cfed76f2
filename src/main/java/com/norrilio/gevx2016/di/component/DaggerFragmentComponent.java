/*
 * Builds a FragmentComponent whose every dependency comes from an AppComponent handed to its
 * Builder, so it owns no objects of its own and only forwards and wires. While the component is
 * constructed, initialize wraps seventeen AppComponent methods in Providers that reject null on
 * each get, then composes per-type MembersInjectors from those providers. A subclass's injector is
 * chained onto its parent's, so a fragment receives the BaseFragment members before its own.
 * Provision methods return Provider.get() directly, and each inject overload hands its argument to
 * the matching injector. Callers must go through builder(), set appComponent and call build()
 * before any provision or inject call.
 */
package com.norrilio.gevx2016.di.component;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment;
import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.AgendaFragementTab_MembersInjector;
import com.norrilio.gevx2016.agenda.AgendaListingFragment;
import com.norrilio.gevx2016.agenda.AgendaListingFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.AgendaSearchListingFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment_MembersInjector;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment_MembersInjector;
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
import com.norrilio.gevx2016.fragment.ActivityFeedsFragment;
import com.norrilio.gevx2016.fragment.BaseContainerFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.BaseFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.BaseWebViewFragment;
import com.norrilio.gevx2016.fragment.BaseWebViewFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.FloorPlanFragment;
import com.norrilio.gevx2016.fragment.FloorPlanFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorViewPagerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorServiceApiImpl;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.pagerlisting.ExhibitorViewPagerListingFragment;
import com.norrilio.gevx2016.fragment.insights.FeaturedDetail;
import com.norrilio.gevx2016.fragment.insights.FeaturedDetail_MembersInjector;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab_MembersInjector;
import com.norrilio.gevx2016.fragment.insights.featured.FeaturedFragment;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedItemsServiceApiImpl;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedItemsServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab_MembersInjector;
import com.norrilio.gevx2016.fragment.more.MoreHome;
import com.norrilio.gevx2016.fragment.more.MoreHome_MembersInjector;
import com.norrilio.gevx2016.fragment.speakers.BaseSpeakerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerDetailFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerDetailFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.speakers.SpeakerListingViewPagerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerListingViewPagerFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.speakers.SpeakersDetailPagerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersDetailPagerFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.speakers.SpeakersListViewFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersListViewFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.sponsor.SponsorContainerFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.sponsor.SponsorViewPagerFragment;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorServiceApiImpl;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorServiceApiImpl_MembersInjector;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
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
import com.norrilio.gevx2016.sessionset.SessionSetContainerFragment;
import com.norrilio.gevx2016.sessionset.SessionSetContainerFragment_MembersInjector;
import com.norrilio.gevx2016.sessionset.SessionSetListingFragment;
import com.norrilio.gevx2016.sessionset.SessionSetListingFragment_MembersInjector;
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
 * Implements FragmentComponent purely by delegation: it holds providers over AppComponent and
 * injectors built from them, never the objects themselves. Nothing is cached at this level, so
 * whether two requests see the same object is decided entirely by what AppComponent returns.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * This field and the sixteen provider fields after it each forward to one AppComponent method.
   * They are not final because initialize assigns them, not a field initializer or the constructor
   * body.
   */
  private Provider<JobManager> jobManagerProvider;
  private Provider<Bus> eventBusProvider;
  private Provider<ApiService> apiServiceProvider;
  /**
   * Only the provideInterceptor provision method reads this provider; no injector built in
   * initialize takes it.
   */
  private Provider<ApiHeaders> provideInterceptorProvider;
  /**
   * As with the interceptor provider, only the provideRetrofit provision method reads this, and no
   * injector receives it.
   */
  private Provider<Retrofit> provideRetrofitProvider;
  /**
   * Holds the provider of WebApiController instances that other injectors receive.
   * WebApiController also has its own inject overload, whose injector is built separately from
   * jobManager, demoConfig, eventBus, appContext and notificationManagerCompat.
   */
  private Provider<WebApiController> feedControllerProvider;
  private Provider<Context> appContextProvider;
  /**
   * Read only by the WebApiController injector and by the demoConfig provision method.
   */
  private Provider<EventConfig> demoConfigProvider;
  private Provider<ThemeManager> themeManagerProvider;
  private Provider<PrefsWrapper> prefsWrapperProvider;
  private Provider<NotificationManagerCompat> notificationManagerCompatProvider;
  private Provider<DatabaseManager> databaseManagerProvider;
  /**
   * Tracker reaches injected objects by two routes: through the BaseFragment injector, and
   * directly in the AgendaFragementTab and AgendaDetailViewPagerContainerFragment injectors.
   */
  private Provider<Tracker> trackerProvider;
  private Provider<SessionRepository> sessionRepositoryProvider;
  private Provider<SessionSetRepository> sessionSetRepositoryProvider;
  private Provider<PeopleRepository> peopleRepositoryProvider;
  private Provider<NotificationRepository> notificationRepositoryProvider;
  /**
   * One MembersInjector per injectable type from here on. Several of these serve as parents of
   * others, so within initialize each must be assigned before any injector that takes it as an
   * argument.
   */
  private MembersInjector<WebApiController> webApiControllerMembersInjector;
  private MembersInjector<EventConfigGetJob> eventConfigGetJobMembersInjector;
  private MembersInjector<MenusGetJob> menusGetJobMembersInjector;
  private MembersInjector<FeaturedItemGetJob> featuredItemGetJobMembersInjector;
  /**
   * Root of the fragment-side chains: the BaseContainerFragment, BaseWebViewFragment and
   * BaseSpeakerFragment injectors all delegate to it, and most other UI injectors take it or one
   * of those as their parent.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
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
  private MembersInjector<ExhibitorListingFragment> exhibitorListingFragmentMembersInjector;
  private MembersInjector<CompanyDetailFragment> companyDetailFragmentMembersInjector;
  /**
   * Injects nothing beyond what BaseFragment's injector does, so it is a delegatingTo wrapper. It
   * is then the parent for the container-style injectors, including the agenda, more, insights,
   * search and session set ones.
   */
  private MembersInjector<BaseContainerFragment> baseContainerFragmentMembersInjector;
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
  private MembersInjector<InsightsFragementTab> insightsFragementTabMembersInjector;
  private MembersInjector<FeaturedFragment> featuredFragmentMembersInjector;
  private MembersInjector<FeaturedDetail> featuredDetailMembersInjector;
  private MembersInjector<SpeakersListViewFragment> speakersListViewFragmentMembersInjector;
  private MembersInjector<AgendaListingFragment> agendaListingFragmentMembersInjector;
  private MembersInjector<AgendaFragementTab> agendaFragementTabMembersInjector;
  private MembersInjector<SpeakerDetailFragment> speakerDetailFragmentMembersInjector;
  /**
   * Parent of the WebPageFragment injector, which adds no members of its own on top of it.
   */
  private MembersInjector<BaseWebViewFragment> baseWebViewFragmentMembersInjector;
  private MembersInjector<MoreFragmentTab> moreFragmentTabMembersInjector;
  private MembersInjector<MoreHome> moreHomeMembersInjector;
  private MembersInjector<AgendaDetailViewPagerContainerFragment> agendaDetailViewPagerContainerFragmentMembersInjector;
  private MembersInjector<SpeakersDetailPagerFragment> speakersDetailPagerFragmentMembersInjector;
  private MembersInjector<SessionDetailFragment> sessionDetailFragmentMembersInjector;
  private MembersInjector<AgendaListingPagerFragment> agendaListingPagerFragmentMembersInjector;
  private MembersInjector<SponsorContainerFragment> sponsorContainerFragmentMembersInjector;
  private MembersInjector<SponsorListingFragment> sponsorListingFragmentMembersInjector;
  private MembersInjector<ExhibitorViewPagerListingFragment> exhibitorViewPagerListingFragmentMembersInjector;
  /**
   * Pure delegate to BaseFragment's injector, kept as a separate field because the
   * SpeakerListingViewPagerFragment injector takes it as its parent.
   */
  private MembersInjector<BaseSpeakerFragment> baseSpeakerFragmentMembersInjector;
  private MembersInjector<SpeakerListingViewPagerFragment> speakerListingViewPagerFragmentMembersInjector;
  private MembersInjector<WebPageFragment> webPageFragmentMembersInjector;
  private MembersInjector<AgendaSearchListingFragment> agendaSearchListingFragmentMembersInjector;
  private MembersInjector<SponsorSearchListingFragment> sponsorSearchListingFragmentMembersInjector;
  private MembersInjector<ExhibitorSearchListingFragment> exhibitorSearchListingFragmentMembersInjector;
  private MembersInjector<ExhibitorViewPagerFragment> exhibitorViewPagerFragmentMembersInjector;
  private MembersInjector<SessionSetContainerFragment> sessionSetContainerFragmentMembersInjector;
  private MembersInjector<SessionSetListingFragment> sessionSetListingFragmentMembersInjector;
  private MembersInjector<ActivityFeedsFragment> activityFeedsFragmentMembersInjector;

  /**
   * Private, so the only route to an instance is Builder.build(), which has already checked that
   * appComponent is set.
   */
  private DaggerFragmentComponent(Builder builder) {
    // The assert only fires when assertions are enabled. In a normal run a null builder fails
    // instead inside initialize, when the first Factory is created and reads builder.appComponent.
    assert builder != null;
    // Every provider and injector field is set in this one pass. No provision or inject method may
    // run before it returns, since each reads a field that would still be null.
    initialize(builder);
  }

  /**
   * The returned Builder starts empty; its build() throws until appComponent has been supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order: first the seventeen AppComponent-backed providers, then
   * the injectors, with each parent injector placed before the injectors that take it. Moving a
   * consumer above its parent would pass that parent field while it is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.jobManagerProvider =
        new Factory<JobManager>() {
          // Read once, when this Factory is created during initialize. Later changes to the
          // Builder's appComponent do not affect a component that is already built.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobManager get() {
            // AppComponent is asked again on every get, with no caching here. Whether callers
            // share one JobManager therefore depends on AppComponent alone.
            JobManager provided = appComponent.jobManager();
            // A null from AppComponent becomes an immediate NullPointerException at the point of
            // request, rather than being returned from jobManager() or stored into an injected
            // field. Every provider below repeats this check.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Passed to most of the create calls that follow: every job, every service API implementation
    // and most fragment injectors. A null Bus from AppComponent therefore fails any of those
    // injections.
    this.eventBusProvider =
        new Factory<Bus>() {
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

    // Every job injector takes this provider together with eventBusProvider. Beyond the jobs, only
    // the SessionSetItems, SubMenuItems and SessionService API injectors and the
    // BaseWebViewFragment and SessionDetailFragment injectors use it.
    this.apiServiceProvider =
        new Factory<ApiService>() {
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

    // Forwards provideInterceptor(); its only reader is the provision method of the same name.
    this.provideInterceptorProvider =
        new Factory<ApiHeaders>() {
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

    // Same pattern for Retrofit: the provideRetrofit provision method is its only reader.
    this.provideRetrofitProvider =
        new Factory<Retrofit>() {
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

    // Supplies WebApiController to the service API implementations, PeopleApiRepositoryImpl,
    // RegistrationIntentService and a range of fragment injectors. No job injector takes it.
    this.feedControllerProvider =
        new Factory<WebApiController>() {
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

    // The WebApiController injector is the only consumer of the application Context here, apart
    // from the appContext provision method.
    this.appContextProvider =
        new Factory<Context>() {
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

    // Forwards demoConfig(), which yields an EventConfig. Its only consumer is the
    // WebApiController injector.
    this.demoConfigProvider =
        new Factory<EventConfig>() {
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

    // ThemeManager goes only into the BaseFragment injector. Every injector chained from that one
    // therefore sets a ThemeManager, and no other injector does.
    this.themeManagerProvider =
        new Factory<ThemeManager>() {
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

    // Consumed by the SpeakersGetJob and SpeakerCategoryGetJob injectors, ExhibitorServiceApiImpl,
    // and the speakers list, speaker listing pager, sponsor search, exhibitor search and session
    // set container fragment injectors.
    this.prefsWrapperProvider =
        new Factory<PrefsWrapper>() {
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

    // Only WebApiController's injector receives NotificationManagerCompat.
    this.notificationManagerCompatProvider =
        new Factory<NotificationManagerCompat>() {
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

    // Taken by the SpeakerCategoryGetJob injector and by the FeaturedDetail, SpeakersListView,
    // AgendaListing, SpeakerDetail and BaseWebView fragment injectors, and through BaseWebView
    // also by WebPageFragment.
    this.databaseManagerProvider =
        new Factory<DatabaseManager>() {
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

    // A null Tracker fails every injection that runs through BaseFragment's injector, because that
    // injector reads this provider.
    this.trackerProvider =
        new Factory<Tracker>() {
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

    // Consumed by the SessionSetItemsServiceApiImpl, SessionDetailFragment,
    // AgendaListingPagerFragment and SessionSetContainerFragment injectors.
    this.sessionRepositoryProvider =
        new Factory<SessionRepository>() {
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

    // Only the AgendaListingPagerFragment and SessionSetListingFragment injectors take it.
    this.sessionSetRepositoryProvider =
        new Factory<SessionSetRepository>() {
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

    // Used by a single injector, SessionDetailFragment's.
    this.peopleRepositoryProvider =
        new Factory<PeopleRepository>() {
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

    // Feeds the two notification fragment injectors, MyGcmListenerService, PubNubManager and
    // MoreHome.
    this.notificationRepositoryProvider =
        new Factory<NotificationRepository>() {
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

    // Unlike the job injectors, no supertype injector is passed here, so only WebApiController's
    // own members are set. It is the sole injector that uses jobManager, appContext, demoConfig
    // and notificationManagerCompat.
    this.webApiControllerMembersInjector =
        WebApiController_MembersInjector.create(
            jobManagerProvider,
            demoConfigProvider,
            eventBusProvider,
            appContextProvider,
            notificationManagerCompatProvider);

    // Job injectors begin with a noOp parent, so nothing declared above the job class itself is
    // injected, followed by apiService and eventBus. The same shape repeats for each job down to
    // DeviceTokenPostJob, with two jobs taking extra providers.
    this.eventConfigGetJobMembersInjector =
        EventConfigGetJob_MembersInjector.create(
            MembersInjectors.<EventConfigGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.menusGetJobMembersInjector =
        MenusGetJob_MembersInjector.create(
            MembersInjectors.<MenusGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.featuredItemGetJobMembersInjector =
        FeaturedItemGetJob_MembersInjector.create(
            MembersInjectors.<FeaturedItemGetJob>noOp(), apiServiceProvider, eventBusProvider);

    // The parent is a noOp typed to the support Fragment, so injecting a BaseFragment sets only
    // ThemeManager and Tracker. Every later injector that is passed baseFragmentMembersInjector
    // depends on this line having run first.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<android.support.v4.app.Fragment>noOp(),
            themeManagerProvider,
            trackerProvider);

    // For example, injecting a NotificationDetailFragment runs the BaseFragment step, fetching
    // ThemeManager and Tracker, and then fetches NotificationRepository. A null from any of those
    // three AppComponent methods aborts with NullPointerException.
    this.notificationDetailFragmentMembersInjector =
        NotificationDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector, notificationRepositoryProvider);

    this.pageDetailGetJobMembersInjector =
        PageDetailGetJob_MembersInjector.create(
            MembersInjectors.<PageDetailGetJob>noOp(), apiServiceProvider, eventBusProvider);

    // Adds prefsWrapper to the usual apiService and eventBus pair. SpeakerCategoryGetJob below is
    // the other job that needs more, taking databaseManager as well.
    this.speakersGetJobMembersInjector =
        SpeakersGetJob_MembersInjector.create(
            MembersInjectors.<SpeakersGetJob>noOp(),
            apiServiceProvider,
            eventBusProvider,
            prefsWrapperProvider);

    this.speakerGetJobMembersInjector =
        SpeakerGetJob_MembersInjector.create(
            MembersInjectors.<SpeakerGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.speakerSessionGetJobMembersInjector =
        SpeakerSessionGetJob_MembersInjector.create(
            MembersInjectors.<SpeakerSessionGetJob>noOp(),
            apiServiceProvider,
            eventBusProvider);

    this.sessionsGetJobMembersInjector =
        SessionsGetJob_MembersInjector.create(
            MembersInjectors.<SessionsGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.sessionGetJobMembersInjector =
        SessionGetJob_MembersInjector.create(
            MembersInjectors.<SessionGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.groupGetJobMembersInjector =
        GroupGetJob_MembersInjector.create(
            MembersInjectors.<GroupGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.tagGetJobMembersInjector =
        TagGetJob_MembersInjector.create(
            MembersInjectors.<TagGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.groupsGetJobMembersInjector =
        GroupsGetJob_MembersInjector.create(
            MembersInjectors.<GroupsGetJob>noOp(), apiServiceProvider, eventBusProvider);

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
            MembersInjectors.<SponsorGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.companyCategoriesGetJobMembersInjector =
        CompanyCategoriesGetJob_MembersInjector.create(
            MembersInjectors.<CompanyCategoriesGetJob>noOp(),
            apiServiceProvider,
            eventBusProvider);

    this.companyGetJobMembersInjector =
        CompanyGetJob_MembersInjector.create(
            MembersInjectors.<CompanyGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.floorPlanGetJobMembersInjector =
        FloorPlanGetJob_MembersInjector.create(
            MembersInjectors.<FloorPlanGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.speakerCategoryGetJobMembersInjector =
        SpeakerCategoryGetJob_MembersInjector.create(
            MembersInjectors.<SpeakerCategoryGetJob>noOp(),
            apiServiceProvider,
            eventBusProvider,
            databaseManagerProvider,
            prefsWrapperProvider);

    this.sessionSetGetJobMembersInjector =
        SessionSetGetJob_MembersInjector.create(
            MembersInjectors.<SessionSetGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.logInPostJobMembersInjector =
        LogInPostJob_MembersInjector.create(
            MembersInjectors.<LogInPostJob>noOp(), apiServiceProvider, eventBusProvider);

    this.profileGetJobMembersInjector =
        ProfileGetJob_MembersInjector.create(
            MembersInjectors.<ProfileGetJob>noOp(), apiServiceProvider, eventBusProvider);

    // Here eventBus comes before apiService, the reverse of most jobs, and AvatarPostJob below
    // does the same. The arguments must follow each create method's own parameter order.
    this.profilePostJobMembersInjector =
        ProfilePostJob_MembersInjector.create(
            MembersInjectors.<ProfilePostJob>noOp(), eventBusProvider, apiServiceProvider);

    this.avatarPostJobMembersInjector =
        AvatarPostJob_MembersInjector.create(
            MembersInjectors.<AvatarPostJob>noOp(), eventBusProvider, apiServiceProvider);

    this.mapGetJobMembersInjector =
        MapGetJob_MembersInjector.create(
            MembersInjectors.<MapGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.bookmarkGetJobMembersInjector =
        BookmarkGetJob_MembersInjector.create(
            MembersInjectors.<BookmarkGetJob>noOp(), apiServiceProvider, eventBusProvider);

    this.deviceTokenPostJobMembersInjector =
        DeviceTokenPostJob_MembersInjector.create(
            MembersInjectors.<DeviceTokenPostJob>noOp(), apiServiceProvider, eventBusProvider);

    // delegatingTo makes this injector do exactly what BaseFragment's does, so an
    // ExhibitorListingFragment receives only ThemeManager and Tracker.
    this.exhibitorListingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // On top of the BaseFragment members, CompanyDetailFragment gets feedController and eventBus.
    this.companyDetailFragmentMembersInjector =
        CompanyDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector, feedControllerProvider, eventBusProvider);

    // Must be assigned before any injector that takes baseContainerFragmentMembersInjector; the
    // first of these is ExhibitorContainerFragment's, just below.
    this.baseContainerFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // Two levels of delegation, ExhibitorContainerFragment to BaseContainerFragment to
    // BaseFragment, so it too ends up with just ThemeManager and Tracker.
    this.exhibitorContainerFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseContainerFragmentMembersInjector);

    this.notificationListingFragmentMembersInjector =
        NotificationListingFragment_MembersInjector.create(
            baseFragmentMembersInjector, notificationRepositoryProvider);

    // RegistrationIntentService gets a noOp parent, as the jobs do, then feedController and
    // eventBus.
    this.registrationIntentServiceMembersInjector =
        RegistrationIntentService_MembersInjector.create(
            MembersInjectors.<RegistrationIntentService>noOp(),
            feedControllerProvider,
            eventBusProvider);

    this.floorPlanFragmentMembersInjector =
        FloorPlanFragment_MembersInjector.create(
            baseFragmentMembersInjector, feedControllerProvider, eventBusProvider);

    // No parent injector is passed for this or the other service API implementations, so their
    // create calls take providers only. This one needs four, including sessionRepository.
    this.sessionSetItemsServiceApiImplMembersInjector =
        SessionSetItemsServiceApiImpl_MembersInjector.create(
            feedControllerProvider,
            apiServiceProvider,
            sessionRepositoryProvider,
            eventBusProvider);

    // Takes only apiService, so SubMenuItemsServiceApiImpl receives neither the bus nor the
    // controller.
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

    // SessionServiceApiImpl takes the API service, the controller and the bus. FeaturedItems and
    // Sponsor below drop the API service, and Exhibitor adds prefsWrapper.
    this.sessionServiceApiImplMembersInjector =
        SessionServiceApiImpl_MembersInjector.create(
            apiServiceProvider, feedControllerProvider, eventBusProvider);

    this.featuredItemsServiceApiImplMembersInjector =
        FeaturedItemsServiceApiImpl_MembersInjector.create(
            feedControllerProvider, eventBusProvider);

    this.sponsorServiceApiImplMembersInjector =
        SponsorServiceApiImpl_MembersInjector.create(
            feedControllerProvider, eventBusProvider);

    this.exhibitorServiceApiImplMembersInjector =
        ExhibitorServiceApiImpl_MembersInjector.create(
            feedControllerProvider, eventBusProvider, prefsWrapperProvider);

    this.peopleApiRepositoryImplMembersInjector =
        PeopleApiRepositoryImpl_MembersInjector.create(
            eventBusProvider, feedControllerProvider);

    // MyGcmListenerService receives only NotificationRepository, after a noOp parent.
    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(
            MembersInjectors.<MyGcmListenerService>noOp(), notificationRepositoryProvider);

    // PubNubManager's create has no parent argument at all and sets only NotificationRepository.
    this.pubNubManagerMembersInjector =
        PubNubManager_MembersInjector.create(notificationRepositoryProvider);

    // Tab injectors chain from the container injector: InsightsFragementTab gets ThemeManager and
    // Tracker through it, plus its own Bus.
    this.insightsFragementTabMembersInjector =
        InsightsFragementTab_MembersInjector.create(
            baseContainerFragmentMembersInjector, eventBusProvider);

    this.featuredFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.featuredDetailMembersInjector =
        FeaturedDetail_MembersInjector.create(
            baseFragmentMembersInjector,
            feedControllerProvider,
            databaseManagerProvider,
            eventBusProvider);

    // Five arguments: the BaseFragment parent, then database, controller, bus and prefs, which is
    // the widest set among the list fragments.
    this.speakersListViewFragmentMembersInjector =
        SpeakersListViewFragment_MembersInjector.create(
            baseFragmentMembersInjector,
            databaseManagerProvider,
            feedControllerProvider,
            eventBusProvider,
            prefsWrapperProvider);

    this.agendaListingFragmentMembersInjector =
        AgendaListingFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector,
            databaseManagerProvider,
            eventBusProvider,
            feedControllerProvider);

    // Tracker is passed here as well as through the container-to-base chain, so injecting an
    // AgendaFragementTab calls AppComponent.tracker() twice.
    this.agendaFragementTabMembersInjector =
        AgendaFragementTab_MembersInjector.create(
            baseContainerFragmentMembersInjector,
            feedControllerProvider,
            eventBusProvider,
            trackerProvider);

    this.speakerDetailFragmentMembersInjector =
        SpeakerDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector,
            databaseManagerProvider,
            feedControllerProvider,
            eventBusProvider);

    // Also the parent of the WebPageFragment injector further down, so this assignment must stay
    // ahead of that one.
    this.baseWebViewFragmentMembersInjector =
        BaseWebViewFragment_MembersInjector.create(
            baseFragmentMembersInjector,
            apiServiceProvider,
            databaseManagerProvider,
            feedControllerProvider,
            eventBusProvider);

    this.moreFragmentTabMembersInjector =
        MoreFragmentTab_MembersInjector.create(
            baseContainerFragmentMembersInjector, eventBusProvider);

    // MoreHome combines the BaseFragment members with the bus, the controller and the notification
    // repository.
    this.moreHomeMembersInjector =
        MoreHome_MembersInjector.create(
            baseFragmentMembersInjector,
            eventBusProvider,
            feedControllerProvider,
            notificationRepositoryProvider);

    this.agendaDetailViewPagerContainerFragmentMembersInjector =
        AgendaDetailViewPagerContainerFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector, trackerProvider);

    this.speakersDetailPagerFragmentMembersInjector =
        SpeakersDetailPagerFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector, eventBusProvider);

    // SessionDetailFragment's is the only injector that takes peopleRepository, alongside
    // apiService, sessionRepository and eventBus.
    this.sessionDetailFragmentMembersInjector =
        SessionDetailFragment_MembersInjector.create(
            baseFragmentMembersInjector,
            apiServiceProvider,
            sessionRepositoryProvider,
            eventBusProvider,
            peopleRepositoryProvider);

    // The only injector given both sessionRepository and sessionSetRepository.
    this.agendaListingPagerFragmentMembersInjector =
        AgendaListingPagerFragment_MembersInjector.create(
            baseFragmentMembersInjector,
            eventBusProvider,
            sessionRepositoryProvider,
            sessionSetRepositoryProvider);

    this.sponsorContainerFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseContainerFragmentMembersInjector);

    this.sponsorListingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.exhibitorViewPagerListingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // Assigned before SpeakerListingViewPagerFragment's injector, which takes it as its parent; it
    // adds nothing to BaseFragment's members.
    this.baseSpeakerFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // The chain for a SpeakerListingViewPagerFragment runs base speaker, which delegates to
    // BaseFragment for ThemeManager and Tracker, then sets its own feedController, prefsWrapper
    // and eventBus.
    this.speakerListingViewPagerFragmentMembersInjector =
        SpeakerListingViewPagerFragment_MembersInjector.create(
            baseSpeakerFragmentMembersInjector,
            feedControllerProvider,
            prefsWrapperProvider,
            eventBusProvider);

    // A WebPageFragment gets exactly the BaseWebViewFragment members: ThemeManager and Tracker via
    // BaseFragment, then apiService, databaseManager, feedController and eventBus.
    this.webPageFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseWebViewFragmentMembersInjector);

    this.agendaSearchListingFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseContainerFragmentMembersInjector);

    // The sponsor and exhibitor search injectors share one shape: the container parent plus
    // prefsWrapper.
    this.sponsorSearchListingFragmentMembersInjector =
        SponsorSearchListingFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector, prefsWrapperProvider);

    this.exhibitorSearchListingFragmentMembersInjector =
        ExhibitorSearchListingFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector, prefsWrapperProvider);

    this.exhibitorViewPagerFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // Session set container: the container parent, then controller, bus, prefs and
    // sessionRepository.
    this.sessionSetContainerFragmentMembersInjector =
        SessionSetContainerFragment_MembersInjector.create(
            baseContainerFragmentMembersInjector,
            feedControllerProvider,
            eventBusProvider,
            prefsWrapperProvider,
            sessionRepositoryProvider);

    // SessionSetListingFragment needs only the BaseFragment members and the session set
    // repository.
    this.sessionSetListingFragmentMembersInjector =
        SessionSetListingFragment_MembersInjector.create(
            baseFragmentMembersInjector, sessionSetRepositoryProvider);

    // Final assignment in initialize; once it runs, every injector field is non-null.
    this.activityFeedsFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
  }

  /**
   * Each provision method calls its provider, which in turn calls AppComponent. No value is held
   * here, so every call makes a fresh request and can throw NullPointerException if AppComponent
   * returns null.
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
   * Backed by the provider that no injector uses, so this method is the one way the interceptor
   * leaves the component.
   */
  @Override
  public ApiHeaders provideInterceptor() {
    return provideInterceptorProvider.get();
  }

  /**
   * Likewise the only way the Retrofit instance is exposed from this component.
   */
  @Override
  public Retrofit provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Returns a WebApiController from AppComponent. No injection is applied on this path, which is
   * separate from inject(WebApiController).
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
   * Java picks overloads by static type at compile time, so an object passed through a variable of
   * a parent type gets only the parent's members. For example, an AgendaFragementTab passed as a
   * BaseFragment gets only ThemeManager and Tracker.
   */
  @Override
  public void inject(WebApiController webApiController) {
    webApiControllerMembersInjector.injectMembers(webApiController);
  }

  /**
   * EventConfigModel has no stored injector; a noOp is fetched at the call and the object is left
   * unchanged.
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
   * Runs only the BaseFragment step, through the delegating injector.
   */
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
   * No members are injected for SessionSetRepositoryImpl.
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
   * BaseFragment can be injected directly as well; this sets just ThemeManager and Tracker.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(InsightsFragementTab insightsFragementTab) {
    insightsFragementTabMembersInjector.injectMembers(insightsFragementTab);
  }

  @Override
  public void inject(FeaturedFragment featuredFragment) {
    featuredFragmentMembersInjector.injectMembers(featuredFragment);
  }

  @Override
  public void inject(FeaturedDetail featuredDetail) {
    featuredDetailMembersInjector.injectMembers(featuredDetail);
  }

  @Override
  public void inject(SpeakersListViewFragment speakersListViewFragment) {
    speakersListViewFragmentMembersInjector.injectMembers(speakersListViewFragment);
  }

  @Override
  public void inject(AgendaListingFragment agendaListingFragment) {
    agendaListingFragmentMembersInjector.injectMembers(agendaListingFragment);
  }

  @Override
  public void inject(AgendaFragementTab agendaFragementTab) {
    agendaFragementTabMembersInjector.injectMembers(agendaFragementTab);
  }

  @Override
  public void inject(SpeakerDetailFragment speakerDetailFragment) {
    speakerDetailFragmentMembersInjector.injectMembers(speakerDetailFragment);
  }

  @Override
  public void inject(BaseWebViewFragment baseWebViewFragment) {
    baseWebViewFragmentMembersInjector.injectMembers(baseWebViewFragment);
  }

  @Override
  public void inject(MoreFragmentTab moreFragmentTab) {
    moreFragmentTabMembersInjector.injectMembers(moreFragmentTab);
  }

  @Override
  public void inject(MoreHome moreHome) {
    moreHomeMembersInjector.injectMembers(moreHome);
  }

  @Override
  public void inject(
      AgendaDetailViewPagerContainerFragment agendaDetailViewPagerContainerFragment) {
    // Runs the container chain, giving ThemeManager and Tracker, then sets Tracker again as the
    // class's own member.
    agendaDetailViewPagerContainerFragmentMembersInjector.injectMembers(
        agendaDetailViewPagerContainerFragment);
  }

  @Override
  public void inject(SpeakersDetailPagerFragment speakersDetailPagerFragment) {
    speakersDetailPagerFragmentMembersInjector.injectMembers(speakersDetailPagerFragment);
  }

  @Override
  public void inject(SessionDetailFragment sessionDetailFragment) {
    sessionDetailFragmentMembersInjector.injectMembers(sessionDetailFragment);
  }

  @Override
  public void inject(AgendaListingPagerFragment agendaListingPagerFragment) {
    agendaListingPagerFragmentMembersInjector.injectMembers(agendaListingPagerFragment);
  }

  @Override
  public void inject(SponsorContainerFragment sponsorContainerFragment) {
    sponsorContainerFragmentMembersInjector.injectMembers(sponsorContainerFragment);
  }

  @Override
  public void inject(SponsorListingFragment sponsorListingFragment) {
    sponsorListingFragmentMembersInjector.injectMembers(sponsorListingFragment);
  }

  @Override
  public void inject(
      ExhibitorViewPagerListingFragment exhibitorViewPagerListingFragment) {
    exhibitorViewPagerListingFragmentMembersInjector.injectMembers(
        exhibitorViewPagerListingFragment);
  }

  /**
   * No stored injector exists for SponsorViewPagerFragment, and a noOp is used. Nothing is set on
   * it here, unlike SponsorContainerFragment and SponsorListingFragment, whose injectors reach
   * BaseFragment's.
   */
  @Override
  public void inject(SponsorViewPagerFragment sponsorViewPagerFragment) {
    MembersInjectors.<SponsorViewPagerFragment>noOp().injectMembers(sponsorViewPagerFragment);
  }

  @Override
  public void inject(SpeakerListingViewPagerFragment speakerListingViewPagerFragment) {
    speakerListingViewPagerFragmentMembersInjector.injectMembers(speakerListingViewPagerFragment);
  }

  @Override
  public void inject(WebPageFragment webPageFragment) {
    // Goes through the delegate to BaseWebViewFragment's injector.
    webPageFragmentMembersInjector.injectMembers(webPageFragment);
  }

  @Override
  public void inject(AgendaSearchListingFragment agendaSearchListingFragment) {
    agendaSearchListingFragmentMembersInjector.injectMembers(agendaSearchListingFragment);
  }

  @Override
  public void inject(SponsorSearchListingFragment sponsorSearchListingFragment) {
    sponsorSearchListingFragmentMembersInjector.injectMembers(sponsorSearchListingFragment);
  }

  @Override
  public void inject(ExhibitorSearchListingFragment exhibitorSearchListingFragment) {
    exhibitorSearchListingFragmentMembersInjector.injectMembers(exhibitorSearchListingFragment);
  }

  @Override
  public void inject(ExhibitorViewPagerFragment exhibitorViewPagerFragment) {
    exhibitorViewPagerFragmentMembersInjector.injectMembers(exhibitorViewPagerFragment);
  }

  @Override
  public void inject(SessionSetContainerFragment sessionSetContainerFragment) {
    sessionSetContainerFragmentMembersInjector.injectMembers(sessionSetContainerFragment);
  }

  @Override
  public void inject(SessionSetListingFragment sessionSetListingFragment) {
    sessionSetListingFragmentMembersInjector.injectMembers(sessionSetListingFragment);
  }

  @Override
  public void inject(ActivityFeedsFragment activityFeedsFragment) {
    activityFeedsFragmentMembersInjector.injectMembers(activityFeedsFragment);
  }

  /**
   * Collects the single required dependency. Each built component reads appComponent into its
   * factories during construction, so calling build() again after a new appComponent(...) yields
   * an independent component.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() checks it.
     */
    private AppComponent appComponent;

    /**
     * Private so instances come only from DaggerFragmentComponent.builder().
     */
    private Builder() {}

    public FragmentComponent build() {
      // A missing AppComponent is rejected here rather than at the first provider request, because
      // every provider and injector depends on it.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns this so calls chain as builder().appComponent(c).build(). A second call replaces the
     * earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately, with the parameter name as the exception message.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
