package com.solraria.kaas.core.security.session;

import Rd.w_2;

import keys.KeyMaterial;

public interface KeyProvider {

    w_2<KeyMaterial> loadKeyMaterial(boolean hardwareBacked);
    w_2<Boolean> setKeyStorage(boolean isHardwareBacked);
    void release();
}
