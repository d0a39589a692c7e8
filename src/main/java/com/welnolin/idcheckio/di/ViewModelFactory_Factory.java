package com.welnolin.idcheckio.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import provider.PassRepository;

/**
 * Builds a new ViewModelFactory on every get(). The class-to-PassRepository map is fetched from
 * viewModelsProvider at that moment.
 */
public final class ViewModelFactory_Factory implements PassRepository<ViewModelFactory> {
  private final PassRepository<Map<Class<? extends ViewModel>, PassRepository<ViewModel>>> viewModelsProvider;

  public ViewModelFactory_Factory(PassRepository<Map<Class<? extends ViewModel>, PassRepository<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static ViewModelFactory_Factory create(PassRepository<Map<Class<? extends ViewModel>, PassRepository<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  /**
   * The map holds PassRepository values rather than ViewModels, so building the factory needs no
   * ViewModel to exist yet.
   */
  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, PassRepository<ViewModel>> viewModelsProvider) {
    return new ViewModelFactory(viewModelsProvider);
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }
}
