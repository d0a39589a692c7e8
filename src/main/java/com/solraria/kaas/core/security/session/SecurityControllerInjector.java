/*
 * Assigns each injected collaborator of DefaultSecurityController directly, which works because
 * those fields are package-private and this class shares their package; the setters are
 * independent, so injection code or tests may call them in any order.
 */
package com.solraria.kaas.core.security.session;

import channel.Channel;
import cipher.Cipher;

import com.solraria.kaas.core.security.core.CryptoEngine;
import com.solraria.kaas.core.security.session.storage.SessionInitializer;
import com.solraria.kaas.core.security.session.storage.StringPreferenceStore;

/**
 * Injection adapter for the security session controller.
 */
public final class SecurityControllerInjector {

    /**
     * Replacing sessionInitializer after construction does not affect startup, since the
     * constructor already called initialize on the injected one.
     */
    public static void setSessionInitializer(DefaultSecurityController instance, SessionInitializer sessionInAs) {
        instance.sessionInitializer = sessionInAs;
    }

    public static void setKeyProvider(DefaultSecurityController instance, KeyProvider keysProvidEr) {
        instance.keyProvider = keysProvidEr;
    }

    public static void setStorage(DefaultSecurityController instance, StringPreferenceStore stringPreferenceStore) {
        instance.storage = stringPreferenceStore;
    }

    public static void setCipher(DefaultSecurityController instance, Cipher cipheStructureamoNite) {
        instance.cipher = cipheStructureamoNite;
    }

    public static void setTokenSigner(DefaultSecurityController instance, CryptoEngine atSign) {
        instance.tokenSigner = atSign;
    }

    public static void setChannel(DefaultSecurityController instance, Channel bridgeFree) {
        instance.channel = bridgeFree;
    }
}
