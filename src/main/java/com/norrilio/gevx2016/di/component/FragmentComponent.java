/*
 * Dagger graph for fragments, scoped @ActivityScope and built on an AppComponent instance given as
 * a dependency. Because it also extends AppComponent, it carries every root provision and inject
 * method. Its own overloads fill the @Inject members of listing, detail, pager and tab fragments.
 * A fragment must call the overload for its concrete class, since only that class's members and
 * those of its superclasses are injected.
 */
package com.norrilio.gevx2016.di.component;

import com.norrilio.gevx2016.agenda.AgendaDetailViewPagerContainerFragment;
import com.norrilio.gevx2016.agenda.AgendaFragementTab;
import com.norrilio.gevx2016.agenda.AgendaListingFragment;
import com.norrilio.gevx2016.agenda.AgendaSearchListingFragment;
import com.norrilio.gevx2016.agenda.SessionDetailFragment;
import com.norrilio.gevx2016.agenda.listingpager.AgendaListingPagerFragment;
import com.norrilio.gevx2016.di.scope.ActivityScope;
import com.norrilio.gevx2016.fragment.ActivityFeedsFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.BaseWebViewFragment;
import com.norrilio.gevx2016.fragment.WebPageFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorViewPagerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.pagerlisting.ExhibitorViewPagerListingFragment;
import com.norrilio.gevx2016.fragment.insights.FeaturedDetail;
import com.norrilio.gevx2016.fragment.insights.InsightsFragementTab;
import com.norrilio.gevx2016.fragment.insights.featured.FeaturedFragment;
import com.norrilio.gevx2016.fragment.more.MoreFragmentTab;
import com.norrilio.gevx2016.fragment.more.MoreHome;
import com.norrilio.gevx2016.fragment.speakers.SpeakerDetailFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerListingViewPagerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersDetailPagerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakersListViewFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorContainerFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorViewPagerFragment;
import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.sessionset.SessionSetContainerFragment;
import com.norrilio.gevx2016.sessionset.SessionSetListingFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent extends AppComponent {

    void inject(BaseFragment baseFragment);
    void inject(BaseWebViewFragment baseWebViewFragment);
    void inject(WebPageFragment webPageFragment);
    void inject(FeaturedDetail featuredDetail);
    void inject(ActivityFeedsFragment activityFeedsFragment);

    /**
     * Same signature as in AppComponent; FragmentComponent extends it, so the two form one method,
     * as with SessionDetailFragment and FeaturedFragment.
     */
    void inject(AgendaDetailViewPagerContainerFragment agendaDetailViewPagerContainerFragment);

    void inject(AgendaFragementTab agendaFragementTab);

    void inject(AgendaListingFragment agendaListingFragment);

    void inject(AgendaSearchListingFragment agendaSearchListingFragment);

    void inject(SessionDetailFragment sessionDetailFragment);

    void inject(AgendaListingPagerFragment agendaListingPagerFragment);

    void inject(ExhibitorSearchListingFragment exhibitorSearchListingFragment);

    void inject(ExhibitorViewPagerFragment exhibitorViewPagerFragment);

    void inject(ExhibitorViewPagerListingFragment exhibitorViewPagerListingFragment);

    void inject(InsightsFragementTab insightsFragementTab);

    void inject(FeaturedFragment featuredFragment);

    void inject(MoreFragmentTab moreFragmentTab);

    void inject(MoreHome moreHome);

    void inject(SessionSetContainerFragment sessionSetContainerFragment);

    void inject(SessionSetListingFragment sessionSetListingFragment);

    void inject(SpeakerDetailFragment speakerDetailFragment);

    void inject(SpeakerListingViewPagerFragment speakerListingViewPagerFragment);

    void inject(SpeakersDetailPagerFragment speakersDetailPagerFragment);

    void inject(SpeakersListViewFragment speakersListViewFragment);

    void inject(SponsorContainerFragment sponsorContainerFragment);

    void inject(SponsorSearchListingFragment sponsorSearchListingFragment);

    void inject(SponsorViewPagerFragment sponsorViewPagerFragment);

    /**
     * Java picks the most specific overload for the static type, so passing this from
     * SponsorListingFragment selects this one over the BaseFragment overload.
     */
    void inject(SponsorListingFragment sponsorListingFragment);

}
