/*
 * Root Dagger graph of the app, scoped @Singleton and assembled from ApplicationModule and
 * ApiModule. The no-argument methods expose shared objects, such as the event bus, database, job
 * queue, Retrofit stack and repositories, both to code holding the component and to
 * ActivityComponent and FragmentComponent, which depend on it and reach its bindings through these
 * methods. The void inject methods fill the @Inject members of objects passed to them, such as
 * jobs, API implementations, services and fragments. Such an object must be passed in before it
 * reads those members, or they stay unset.
 */
package com.norrilio.gevx2016.di.component;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.agenda.listingpager.data.SessionServiceApiImpl;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.PubNubManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.controller.WebApiController;
import com.norrilio.gevx2016.di.module.ApplicationModule;
import com.norrilio.gevx2016.engine.DatabaseManager;
import com.norrilio.gevx2016.engine.api.ApiHeaders;
import com.norrilio.gevx2016.engine.api.ApiModule;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.engine.api.EventConfig;
import com.norrilio.gevx2016.fragment.FloorPlanFragment;
import com.norrilio.gevx2016.fragment.exhibitor.CompanyDetailFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorServiceApiImpl;
import com.norrilio.gevx2016.fragment.insights.featured.FeaturedFragment;
import com.norrilio.gevx2016.fragment.insights.featured.data.FeaturedItemsServiceApiImpl;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorServiceApiImpl;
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
import com.norrilio.gevx2016.model.EventConfigModel;
import com.norrilio.gevx2016.notification.NotificationRepository;
import com.norrilio.gevx2016.notification.ui.NotificationDetailFragment;
import com.norrilio.gevx2016.notification.ui.NotificationListingFragment;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.norrilio.gevx2016.people.remote.PeopleApiRepositoryImpl;
import com.norrilio.gevx2016.services.MyGcmListenerService;
import com.norrilio.gevx2016.services.RegistrationIntentService;
import com.norrilio.gevx2016.sessionset.data.SessionSetItemsServiceApiImpl;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepository;
import com.norrilio.gevx2016.sessionset.data.SessionSetRepositoryImpl;
import com.norrilio.gevx2016.submenu.data.SubMenuItemsServiceApiImpl;
import com.google.android.gms.analytics.Tracker;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                ApiModule.class
        }
)
public interface AppComponent {

    // available to the application
    Bus eventBus();
    // Dependent components get dependency bindings only through provision methods like these, so
    // removing one hides that type from ActivityComponent and FragmentComponent.
    DatabaseManager databaseManager();
    NotificationManagerCompat notificationManagerCompat();
    Context appContext();
    ThemeManager themeManager();
    WebApiController feedController();
    PrefsWrapper prefsWrapper();
    JobManager jobManager();
    // Exposed alongside ApiService, so a dependent can inject either the Retrofit client or the
    // service interface from the same graph.
    Retrofit provideRetrofit();
    // Dagger matches dependency bindings by return type, so this supplies ApiHeaders wherever that
    // type is injected; the method name plays no part in resolution.
    ApiHeaders provideInterceptor();
    ApiService apiService();
    EventConfig demoConfig();
    SessionRepository sessionRepository();
    SessionSetRepository sessionSetRepository();
    PeopleRepository peopleRepository();
    NotificationRepository notificationRepository();
    Tracker tracker();
    // Dagger fills the @Inject members of the argument's declared class and its superclasses,
    // never those of a subclass, so each concrete class with its own @Inject members needs its own
    // overload.
    void inject(AvatarPostJob avatarPostJob);

    // WebApiController is also returned by a provision method; this overload instead fills an
    // instance passed in, which does not make that instance a binding.
    void inject(WebApiController webApiController);

    // Each job class has its own overload because of exact-type injection, so a new job with
    // @Inject fields needs a new overload here.
    void inject(EventConfigGetJob eventConfigGetJob);
    void inject(MapGetJob mapGetJob);

    void inject(SponsorGetJob sponsorGetJob);
    void inject(FloorPlanGetJob floorPlanGetJob);
    void inject(ProfilePostJob profilePostJob);
    void inject(ProfileGetJob profileGetJob);
    void inject(SponsorServiceApiImpl sponsorServiceApiImpl);
    void inject(TagGetJob tagGetJob);
    void inject(LogInPostJob logInPostJob);
    void inject(BookmarkGetJob bookmarkGetJob);
    void inject(MenusGetJob menusGetJob);
    void inject(SessionSetGetJob sessionSetGetJob);
    void inject(SpeakersGetJob speakersGetJob);
    void inject(SpeakerCategoryGetJob speakerCategoryGetJob);
    void inject(GroupsGetJob groupsGetJob);
    void inject(GroupGetJob groupGetJob);
    void inject(SessionsGetJob sessionsGetJob);
    void inject(PageDetailGetJob pageDetailGetJob);
    void inject(SessionGroupGetJob sessionGroupGetJob);
    void inject(SpeakerSessionGetJob speakerSessionGetJob);
    void inject(SpeakersFromPeopleIdGetJob speakersFromPeopleIdGetJob);
    void inject(SessionGetJob sessionGetJob);
    void inject(CompanyCategoriesGetJob companyCategoriesGetJob);
    void inject(ExhibitorGetJob exhibitorGetJob);
    void inject(CompanyGetJob companyGetJob);
    // Repository and service-API implementations are filled the same way: the given instance
    // receives its members, and nothing is created or bound by the call.
    void inject(PeopleApiRepositoryImpl peopleApiRepositoryImpl);
    void inject(SpeakerGetJob speakerGetJob);
    void inject(FeaturedItemGetJob featuredItemGetJob);

    void inject(SpeakerWithGroupJob speakerWithGroupJob);

    void inject(SessionSetRepositoryImpl sessionSetRepositoryImpl);
    void inject(ExhibitorServiceApiImpl exhibitorServiceApiImpl);
    void inject(SubMenuItemsServiceApiImpl subMenuItemsServiceApiImpl);
    void inject(SessionSetItemsServiceApiImpl sessionSetItemsServiceApiImpl);
    void inject(FeaturedItemsServiceApiImpl featuredItemsServiceApiImpl);
    void inject(MyGcmListenerService myGcmListenerService);
    void inject(DeviceTokenPostJob deviceTokenPostJob);

    // Even this model object receives its @Inject members only through this call; it gets none of
    // them unless the instance is passed here.
    void inject(EventConfigModel eventConfigModel);


    // Android instantiates services itself, so this overload is how RegistrationIntentService gets
    // its members; it must run before those fields are read.
    void inject(RegistrationIntentService registrationIntentService);



    // FragmentComponent extends this interface and so can inject these fragments too, but this
    // root graph offers only its own bindings, never activity-scoped ones.
    void inject(FeaturedFragment featuredFragment);

    void inject(CompanyDetailFragment companyDetailFragment);

    void inject(SessionDetailFragment sessionDetailFragment);
    void inject(ExhibitorListingFragment exhibitorListingFragment);



    void inject(ExhibitorContainerFragment exhibitorContainerFragment);

    void inject(AgendaDetailViewPagerContainerFragment agendaDetailViewPagerContainerFragment);
    // PubNubManager gets its members from the root graph through this overload, like the jobs
    // above.
    void inject(PubNubManager pubNubManager);

    void inject(FloorPlanFragment floorPlanFragment);

    void inject(NotificationDetailFragment notificationDetailFragment);

    void inject(NotificationListingFragment notificationListingFragment);

    // A new class that needs this graph's objects must be given an overload here, or in a
    // dependent component, before its code can call inject.
    void inject(SessionServiceApiImpl sessionServiceApiImpl);




}
