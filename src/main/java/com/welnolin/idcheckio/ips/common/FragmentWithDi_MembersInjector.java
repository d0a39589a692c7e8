/*
 * Sets the view-model factory field on a fragment. injectMembers asks the stored provider for a
 * factory and writes it into the fragment through the static injectViewModelFactory, which can
 * also be called directly with a ready factory.
 */
package com.welnolin.idcheckio.ips.common;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentWithDi_MembersInjector implements MembersInjector<FragmentWithDi> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentWithDi_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FragmentWithDi> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentWithDi_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(FragmentWithDi instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must stay visible inside this package for
    // it to compile.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(FragmentWithDi instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
