/*
 * apply rebuilds the signed byte layout of a key from its fields and joins the parts into one
 * array. It passes that array, together with the Base64-decoded pairing code, to
 * SecurityController.verifySignature. checkSignature lets a verified key through and fails any
 * other key with a SecurityException. The verifying key comes from MIDDLEWARE_PUBLIC, which
 * OpenSessionOperation stores when a session opens.
 */
package com.solraria.kaas.library.operation;

import util.ByteUtils;

import storage.SessionState;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import io.reactivex.functions.Function;

import android.util.Base64;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.security.SecurityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Verifies signature of a {@link VirtualKey} against the backend public key stored for the
 * session.
 */
final class VirtualKeySignatureVerifier implements Function<VirtualKey, io.reactivex.Flowable<VirtualKey>> {

  private SessionState sessionState;
  private SecurityController securityController;

  VirtualKeySignatureVerifier(SessionState sessionState, SecurityController securityController) {
    this.sessionState = sessionState;
    this.securityController = securityController;
  }

  @Override
  public io.reactivex.Flowable<VirtualKey> apply(VirtualKey virtualKey) {
    // MIDDLEWARE_PUBLIC has to be set already; OpenSessionOperation writes it when it applies the
    // session response.
    final byte[] backendPublicKey = Base64
        .decode(sessionState.getString(SessionState.Key.MIDDLEWARE_PUBLIC, null), Base64.DEFAULT);
    // The pairing code field carries the Base64-encoded signature over the bytes built below.
    final byte[] signature = Base64.decode(virtualKey.getPairingCode(), Base64.DEFAULT);

    // The field order and widths form the signed layout and must match what the signer used. The
    // parts are: key id; last-used, revoked-at and updated-at as 4 bytes each; device id; label;
    // decoded vehicle id; start as 1 byte; the active flag; description; and usage count as 4
    // bytes.
    List<byte[]> structureList = new ArrayList<>();
    structureList.add(virtualKey.getKeyId().getBytes());
    structureList.add(ByteUtils.toBytes((int) virtualKey.getLastUsedMillis(), 4));
    // The value is divided by 1000 before encoding, so 5000 becomes 5.
    structureList.add(ByteUtils.toBytes((int) (virtualKey.getRevokedAt().A() / 1000), 4));
    structureList.add(ByteUtils.toBytes((int) (virtualKey.getUpdatedAt().A() / 1000), 4));
    structureList.add(virtualKey.getDeviceId().getBytes());
    structureList.add(virtualKey.getLabel().getBytes());
    structureList.add(Base64.decode(virtualKey.getVehicleId(), Base64.DEFAULT));
    structureList.add(ByteUtils.toBytes((int) virtualKey.getStartMillis(), 1));
    // The active flag takes exactly one byte: 1 when active, 0 otherwise.
    if (virtualKey.isActive()) {
      structureList.add(new byte[]{1});
    } else {
      structureList.add(new byte[]{0});
    }
    structureList.add(virtualKey.getDescription().getBytes());
    structureList.add(ByteUtils.toBytes(virtualKey.getUsageCount(), 4));

    // Two passes: the first sums the part lengths, skipping null parts, and the second copies each
    // part at a running offset. Parts of 3, 4 and 2 bytes land at offsets 0, 3 and 7 of a 9-byte
    // array.
    int size = 0;
    for (byte[] pojo : structureList) {
      if (pojo != null) {
        size += pojo.length;
      }
    }
    byte[] virtualKeyBytes = new byte[size];

    int pos = 0;
    for (byte[] pojo : structureList) {
      if (pojo != null) {
        System.arraycopy(pojo, 0, virtualKeyBytes, pos, pojo.length);
        pos += pojo.length;
      }
    }

    // verifySignature takes the key, the data and the signature, in that order.
    return securityController.verifySignature(backendPublicKey, virtualKeyBytes, signature)
        .x(verifiedSuccessfully -> checkSignature(virtualKey, verifiedSuccessfully))
            .V();
  }

  private static SingleSource<VirtualKey> checkSignature(VirtualKey virtualKey,
      Boolean verifiedSuccessfully) {
    // A false result becomes a SecurityException error instead of the key being dropped quietly.
    if (verifiedSuccessfully) {
      return Single.just(virtualKey);
    } else {
      return Single.error(new com.solraria.kaas.core.security.exception.SecurityException("Invalid virtual key signature"));
    }
  }
}
