/*
 * Supplies slot-based key material, configures key storage and releases stored keys.
 */
package com.solraria.kaas.core.security.session;

import io.reactivex.Single;

import keys.KeyMaterial;

public interface KeyProvider {

    Single<KeyMaterial> loadKeyMaterial(boolean hardwareBacked);
    Single<Boolean> setKeyStorage(boolean isHardwareBacked);
    void release();
}
