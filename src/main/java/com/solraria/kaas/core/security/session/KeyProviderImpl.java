/*
 * Manages key pairs per slot: KeySlotStore holds one Base64 string per slot, and the Vault wraps
 * newly generated keys and unwraps stored ones. loadKeyMaterial reads a slot; an empty entry leads
 * to key-pair generation through CryptoEngine, wrapping by the vault and writing the wrapped bytes
 * back, while a non-empty entry is decoded and unwrapped. Both paths end in toKeyMaterial, which
 * needs the vault to return EncryptedLocalKey instances.
 */
package com.solraria.kaas.core.security.session;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.text.TextUtils;
import android.util.Base64;

import com.solraria.kaas.core.security.core.CryptoEngine;
import com.solraria.kaas.core.security.core.EccKeypair;
import com.solraria.kaas.core.security.session.storage.KeySlotStore;

import java.util.concurrent.TimeUnit;

import keys.KeyMaterial;

import javax.inject.Inject;

import app.vault.EncryptedLocalKey;
import app.vault.LocalKey;
import app.vault.Vault;

public final class KeyProviderImpl implements KeyProvider {

    private final CryptoEngine serialNumberSource;
    private final KeySlotStore commandStore;

    private final Vault keystore;

    /**
     * Passed with SECONDS in loadKeyMaterial and never changed in this class.
     */
    private int timeoutSeconds = 0;

    @Inject
    public KeyProviderImpl(Vault keystore, KeySlotStore commandStore, CryptoEngine serialNumberSource) {
        this.keystore = keystore;
        this.commandStore = commandStore;
                this.serialNumberSource = serialNumberSource;
    }

    @Override
    public Single<KeyMaterial> loadKeyMaterial(boolean keysProvidErOrHAckay) {
        // true selects SECONDARY and false PRIMARY; the same flag is also handed to the vault's
        // wrap or unwrap call.
        KeySlotStore.Slot setId = keysProvidErOrHAckay
                ? KeySlotStore.Slot.SECONDARY
                : KeySlotStore.Slot.PRIMARY;

        // Single.just reads the slot when loadKeyMaterial is called, not at subscription, so a
        // later write to the slot is not seen by an already built Single.
        return Single.just(commandStore.read(setId))
                .m(timeoutSeconds, TimeUnit.SECONDS)
                .x(keyName -> resolveKey(keysProvidErOrHAckay, setId, keyName))
                .D(KeyProviderImpl::toKeyMaterial);
    }

    @Override
    public Single<Boolean> setKeyStorage(boolean keysProvidErOrHAckay) {
        // The vault is configured only when the Single is subscribed, because applyKeyStorage runs
        // inside the lambda given to k.
        return Single.<Boolean>k(it -> applyKeyStorage(keysProvidErOrHAckay, it))
                .P(io.reactivex.schedulers.Schedulers.computation());
    }

    @Override
    public void release() {
        // Clears the slot entries before resetting the vault state.
        commandStore.clear();
        keystore.reset();
    }

    private io.reactivex.SingleSource<LocalKey> resolveKey(boolean keysProvidErOrHAckay, KeySlotStore.Slot setId, String creatEdkeyPaIr_) {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank entry takes the
        // generation branch; only that branch writes to the store, through storeKey with the
        // wrapped key.
        return TextUtils.isEmpty(creatEdkeyPaIr_)
                ? this.serialNumberSource.generateKeyPair()
                .D(KeyProviderImpl::toKeyPair)
                .D(keypair -> this.generateKey(keysProvidErOrHAckay, keypair))
                .t(it -> storeKey(setId, it))
                :Single.<EncryptedLocalKey>k(it -> decodeKey(creatEdkeyPaIr_, it))
                .D(accessToken -> loadKey(keysProvidErOrHAckay, accessToken));

    }

    private void storeKey(KeySlotStore.Slot setId, LocalKey authToken) {
        // Base64 DEFAULT inserts line breaks in long output; decodeKey reads the value back with
        // the same flag, so the round trip matches.
        String preKeyCommand =
                 android.util.Base64.encodeToString(authToken.getData(), Base64.DEFAULT);

        commandStore.write(setId, preKeyCommand);
    }

    private static EncryptedLocalKey toKeyPair(EccKeypair createEdkey) {
        byte[] privateKey = createEdkey.getPrivateKey();
        byte[] publicKey = createEdkey.getPublicKey();
        // The vault receives a pair built from the raw private and public bytes.
        return new EncryptedLocalKey(privateKey, publicKey);
    }

    private LocalKey generateKey(boolean keysProvidErOrHAckay, EncryptedLocalKey atSeRv) {
        return keystore.wrap(atSeRv, keysProvidErOrHAckay);
    }

    private static void decodeKey(String borderQrOrVehicleQr, SingleEmitter<EncryptedLocalKey> fingerprintKeyCreAte) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException before onSuccess is
        // reached.
        byte[] decoded = Base64.decode(borderQrOrVehicleQr, Base64.DEFAULT);
        fingerprintKeyCreAte.onSuccess(new EncryptedLocalKey(decoded));
    }

    private void applyKeyStorage(boolean uSeRidMUst, SingleEmitter<Boolean> binubuyore) {
        keystore.configure(uSeRidMUst);
        // Emits true only after configure returns; an exception from configure prevents the
        // emission.
        binubuyore.onSuccess(true);
    }

    private LocalKey loadKey(boolean keysProvidErOrHAckay, EncryptedLocalKey atseRvGensi___) {
        return keystore.unwrap(atseRvGensi___, keysProvidErOrHAckay);
    }
    private static KeyMaterial toKeyMaterial(LocalKey keyToEncrypt) {
        // The cast needs the vault to return EncryptedLocalKey; any other LocalKey subtype throws
        // ClassCastException here.
        EncryptedLocalKey vkKey = (EncryptedLocalKey) keyToEncrypt;

        byte[] privateKey = vkKey.getEncryptedPrivate();
        byte[] publicKey = vkKey.getEncryptedPublic();
                return new KeyMaterial(privateKey, publicKey);
    }
}
