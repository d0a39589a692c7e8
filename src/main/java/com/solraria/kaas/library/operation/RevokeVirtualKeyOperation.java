/*
 * Revokes one virtual key through VirtualKeyRepository and removes it from the local
 * PassRepository once revocation succeeds. execute requires an open session and builds a
 * RevokeVirtualKeyJsonRequest from the key id. toRevocationResult then turns the repository's
 * RevokeResult into a RevokeOutcome.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import storage.PassRepository;
import storage.SessionState;

import model.RevokeOutcome;
import model.RevokeRequest;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.RevokeResult;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.library.exception.SessionClosedException;

import javax.inject.Inject;

public class RevokeVirtualKeyOperation extends BaseOperation<RevokeOutcome, RevokeRequest> {

  private final SessionState session;
  private final VirtualKeyRepository repository;
  private final PassRepository keyStore;

  @Inject
  public RevokeVirtualKeyOperation(Scheduler scheduler,
      CoreModule kaasCoreModule,
      SessionState sessionState,
      VirtualKeyRepository repository,
      CloseSession sessionHandlerCommand,
      PassRepository keyStore) {
    super(scheduler, kaasCoreModule, sessionHandlerCommand);
    this.session = sessionState;
    this.repository = repository;
    this.keyStore = keyStore;
  }

  @Override
  protected Single<RevokeOutcome> execute(RevokeRequest params) {

    // A closed session fails with SessionClosedException before any request is built.
    if (!session.isSet(SessionState.Key.SESSION_OPEN)) {
      return Single.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    final RevokeVirtualKeyJsonRequest request = new RevokeVirtualKeyJsonRequest.Builder(params.getKeyId()).build();
    // The id is kept in a local variable so the lambda can remove that same key once the result
    // arrives.
    final String keyId = params.getKeyId();
    return repository.revokeVirtualKey(request).D(result -> toRevocationResult(keyId, result));
  }

  private RevokeOutcome toRevocationResult(String keyId, RevokeResult result) {
    // Only SUCCESSFUL removes the key from PassRepository. Every other RevokeResult maps to
    // REVOCATION_FAILED and leaves the stored key in place.
    switch (result) {
      case SUCCESSFUL:
        keyStore.remove(keyId);
        return RevokeOutcome.OK;

      default:
        return RevokeOutcome.REVOCATION_FAILED;
    }
  }

  @Override
  protected String getOperationName() {
    return "RevokeVirtualKey";
  }
}
