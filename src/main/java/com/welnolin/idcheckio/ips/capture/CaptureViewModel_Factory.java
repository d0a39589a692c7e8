/*
 * Builds capture view models on demand. The holder keeps one provider per use case, and each get()
 * call pulls a value from both providers and passes them to the view model constructor. The static
 * create and newInstance let callers build the holder, or a view model directly, without going
 * through get().
 */
package com.welnolin.idcheckio.ips.capture;

import com.welnolin.idcheckio.ips.usecase.GetDocumentToCaptureUseCase;
import com.welnolin.idcheckio.ips.usecase.GetNextDocumentUseCase;

import javax.inject.Provider;

public final class CaptureViewModel_Factory implements Provider {
  private final Provider<GetDocumentToCaptureUseCase> getDocumentToCaptureUseCaseProvider;

  private final Provider<GetNextDocumentUseCase> getNextDocumentUseCaseProvider;

  public CaptureViewModel_Factory(
      Provider<GetDocumentToCaptureUseCase> getDocumentToCaptureUseCaseProvider,
      Provider<GetNextDocumentUseCase> getNextDocumentUseCaseProvider) {
    this.getDocumentToCaptureUseCaseProvider = getDocumentToCaptureUseCaseProvider;
    this.getNextDocumentUseCaseProvider = getNextDocumentUseCaseProvider;
  }

  public static CaptureViewModel_Factory create(
      Provider<GetDocumentToCaptureUseCase> getDocumentToCaptureUseCaseProvider,
      Provider<GetNextDocumentUseCase> getNextDocumentUseCaseProvider) {
    return new CaptureViewModel_Factory(getDocumentToCaptureUseCaseProvider, getNextDocumentUseCaseProvider);
  }

  public static CaptureViewModel newInstance(GetDocumentToCaptureUseCase getDocumentToCaptureUseCase, GetNextDocumentUseCase getNextDocumentUseCase) {
    return new CaptureViewModel(getDocumentToCaptureUseCase, getNextDocumentUseCase);
  }

  @Override
  public CaptureViewModel get() {
    // Providers are read in constructor order, document-to-capture first and then next-document,
    // and each call builds a new CaptureViewModel.
    return newInstance(getDocumentToCaptureUseCaseProvider.get(), getNextDocumentUseCaseProvider.get());
  }
}
