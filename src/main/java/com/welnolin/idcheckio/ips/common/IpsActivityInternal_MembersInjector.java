/*
 * Fills the activity's onboardingState field with an IpsState. injectMembers reads one value from
 * the provider on each call and passes it to the static injectOnboardingState, which does the
 * write.
 */
package com.welnolin.idcheckio.ips.common;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IpsActivityInternal_MembersInjector implements MembersInjector<IpsActivityInternal> {
  private final Provider<IpsState> onboardingStateProvider;

  public IpsActivityInternal_MembersInjector(Provider<IpsState> onboardingStateProvider) {
    this.onboardingStateProvider = onboardingStateProvider;
  }

  public static MembersInjector<IpsActivityInternal> create(
      Provider<IpsState> onboardingStateProvider) {
    return new IpsActivityInternal_MembersInjector(onboardingStateProvider);
  }

  public static void injectOnboardingState(IpsActivityInternal instance,
      IpsState onboardingState) {
    // The field is named onboardingState but holds an IpsState, and it must stay visible within
    // this package for this write to compile.
    instance.onboardingState = onboardingState;
  }

  @Override
  public void injectMembers(IpsActivityInternal instance) {
    injectOnboardingState(instance, onboardingStateProvider.get());
  }
}
