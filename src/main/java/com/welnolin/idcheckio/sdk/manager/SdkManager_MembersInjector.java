/*
 * Fills the event repository field of an SdkManager through Dagger's MembersInjector contract,
 * reading a value from the held provider each time injectMembers runs.
 */
package com.welnolin.idcheckio.sdk.manager;

import com.welnolin.idcheckio.gateway.repository.EventRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SdkManager_MembersInjector implements MembersInjector<SdkManager> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public SdkManager_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<SdkManager> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new SdkManager_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(SdkManager instance) {
    // get() is called on every injection, and whatever it returns, null included, is written
    // straight into the field.
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(SdkManager instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
