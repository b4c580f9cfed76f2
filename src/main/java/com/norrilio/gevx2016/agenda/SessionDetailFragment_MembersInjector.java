/*
 * Dagger members injector that fills the dependency fields of a SessionDetailFragment. It first
 * sets everything BaseFragment needs through the supertype injector, then the API service, session
 * repository, event bus and people repository, each taken from its own provider.
 */
package com.norrilio.gevx2016.agenda;

import com.norrilio.gevx2016.agenda.listingpager.data.SessionRepository;
import com.norrilio.gevx2016.engine.api.ApiService;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.people.PeopleRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionDetailFragment_MembersInjector implements MembersInjector<SessionDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiService> mApiServiceProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<PeopleRepository> peopleRepositoryProvider;

  /**
   * Providers are stored rather than resolved here, so each injectMembers call asks them again;
   * the asserts check for null only when assertions are enabled.
   */
  public SessionDetailFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ApiService> mApiServiceProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<Bus> mBusProvider, Provider<PeopleRepository> peopleRepositoryProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mApiServiceProvider != null;
    this.mApiServiceProvider = mApiServiceProvider;  
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;  
    assert peopleRepositoryProvider != null;
    this.peopleRepositoryProvider = peopleRepositoryProvider;  
  }

  @Override
  public void injectMembers(SessionDetailFragment instance) {  
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so BaseFragment's members are set before this class's
    // own fields.
    supertypeInjector.injectMembers(instance);
    instance.mApiService = mApiServiceProvider.get();
    instance.sessionRepository = sessionRepositoryProvider.get();
    instance.mBus = mBusProvider.get();
    instance.peopleRepository = peopleRepositoryProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<SessionDetailFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ApiService> mApiServiceProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<Bus> mBusProvider, Provider<PeopleRepository> peopleRepositoryProvider) {  
      return new SessionDetailFragment_MembersInjector(supertypeInjector, mApiServiceProvider, sessionRepositoryProvider, mBusProvider, peopleRepositoryProvider);
  }
}
