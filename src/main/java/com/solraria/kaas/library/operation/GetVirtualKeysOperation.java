/*
 * Loads the virtual keys, checks each key's signature and refreshes VirtualKeyCache with the
 * result. After the open-session check, the selected key goes to rememberSelectedKey, which
 * fetches all keys from VirtualKeyRepository. The list then goes to fetchEcuMessages, and each key
 * is passed to VirtualKeySignatureVerifier. The collected list goes to withKeyFallback and then to
 * virtualKeyCache::update. withKeyFallback asks for the selected key again, so the vehicle can be
 * disconnected when that key no longer exists.
 */
package com.solraria.kaas.library.operation;

import scheduling.CoreModule;
import scheduling.Scheduler;

import cache.VirtualKeyCache;

import storage.SessionState;

import provider.ConnectionProvider;

import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.Single;

import app.ble.BleDevice;
import ble.VehicleConnections;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.library.exception.SessionClosedException;
import com.solraria.kaas.library.exception.VirtualKeyException;
import com.solraria.kaas.logging.Plop;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetVirtualKeysOperation extends BaseOperation<List<model.VirtualKey>, Object> {

  private final SessionState sessionState;
  private final VirtualKeyCache virtualKeyCache;
  private final VirtualKeyRepository keyRepository;
  private final EcuMessageRepository ecuMessageRepository;
  private final SecurityController securityController;
  private final ConnectionProvider encryptionProvider;
  /**
   * Shared between rememberSelectedKey and onKeyUnavailable. It holds the last selected key that
   * had a label, so that key's device can be found and disconnected if the key disappears.
   */
  private VirtualKey selectedKey;
  private final VehicleConnections vehicleConnections;

  @Inject
  public GetVirtualKeysOperation(Scheduler scheduler,
      CoreModule kaasCoreModule,
      SecurityController securityController,
      SessionState sessionState,
      VirtualKeyCache virtualKeyCache,
      VirtualKeyRepository keyRepository,
      EcuMessageRepository ecuMessageRepository,
      CloseSession sessionHandlerCommand,
      ConnectionProvider encryptionProvider,
      VehicleConnections vehicleConnections) {
    super(scheduler, kaasCoreModule, sessionHandlerCommand);
    this.securityController = securityController;
    this.sessionState = sessionState;
    this.virtualKeyCache = virtualKeyCache;
    this.keyRepository = keyRepository;
    this.ecuMessageRepository = ecuMessageRepository;
    this.encryptionProvider = encryptionProvider;
    this.vehicleConnections = vehicleConnections;
  }

  @Override
  protected Flowable<List<model.VirtualKey>> createCompletable(Object params) {
    if (!sessionState.isSet(SessionState.Key.SESSION_OPEN)) {
      return Flowable.error(new SessionClosedException("SDK session is closed, call KAAS#openSession() first"));
    }

    return encryptionProvider.getSelectedKey()
        .J(t -> Single.just(new VirtualKey()))
        .x(this::rememberSelectedKey)
        .x(this::fetchEcuMessages)
        .z(GetVirtualKeysOperation::asIterable)
        .K(new VirtualKeySignatureVerifier(sessionState, securityController))
        .A0()
        .x(this::withKeyFallback)
        .D(virtualKeyCache::update)
        .V();
  }

  private SingleSource<List<VirtualKey>> rememberSelectedKey(VirtualKey keyFromCache) {
    // Only a key with a label is remembered. A blank VirtualKey from the J lambda above, or any
    // other key without a label, leaves the previous selectedKey in place.
    if (keyFromCache.getLabel() != null) {
      selectedKey = keyFromCache;
    }
    return keyRepository.getVirtualKeys().J();
  }

  /**
   * Used by the z stage. It returns the same list object, typed as Iterable.
   */
  private static Iterable<VirtualKey> asIterable(List<VirtualKey> list) {
    return list;
  }

  private SingleSource<List<VirtualKey>> withKeyFallback(List<VirtualKey> virtualKeyList) {
    // The D lambda ignores the key and returns the verified list. The J lambda hands any Throwable
    // to onKeyUnavailable, which also returns the list.
    return encryptionProvider.getSelectedKey()
        .D(ignored -> virtualKeyList)
        .J(throwable -> onKeyUnavailable(virtualKeyList, throwable));
  }

  private SingleSource<List<VirtualKey>> onKeyUnavailable(List<VirtualKey> virtualKeyList, Throwable throwable) {
    // Only a VirtualKeyException can lead to a disconnect. For every error type the key list is
    // still emitted unchanged, so listing keys does not fail because the selection is gone.
    if (throwable instanceof VirtualKeyException) {
      Plop.w("Virtual key selected is no more available.");

      // selectedKey is null when no labelled key has been remembered; then there is no device to
      // disconnect.
      if (selectedKey != null && selectedKey.getLabel() != null) {
        BleDevice bleDevice;
        if ((bleDevice = vehicleConnections.getDevice(selectedKey.getLabel())) != null) {
          Plop.w("KaaS SDK will be disconnected from KaaS Device as the selected key is no more available.");
          bleDevice.disconnect();
        }
      }
    }
    return Single.just(virtualKeyList);
  }

  private SingleSource<List<VirtualKey>> fetchEcuMessages(List<VirtualKey> virtualKeyList) {

    // Collects distinct, non-empty device ids in first-seen order. For keys with device ids A, A,
    // null, "" and B, the list is [A, B].
    List<String> deviceIds = new ArrayList<>();
    for (VirtualKey virtualKey : virtualKeyList) {
      if (!deviceIds.contains(virtualKey.getDeviceId())
          && virtualKey.getDeviceId() != null && virtualKey.getDeviceId().length() != 0) {
        deviceIds.add(virtualKey.getDeviceId());
      }
    }

    // With no device ids the repository is not called and the key list passes through as it is.
    if (deviceIds.size() == 0) {
      return Single.just(virtualKeyList);
    }

    // The lambda discards the ECU message result and returns the original key list for the next
    // stage.
    return ecuMessageRepository.getEcuMessages(deviceIds)
        .D(ignored -> virtualKeyList);
  }

  @Override
  protected String getOperationName() {
    return "GetVirtualKeys";
  }
}
