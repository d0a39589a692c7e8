package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import wb.c_2;

/**
 * Holds the key and its signature as separate strings; neither is checked in this class.
 */
public class GetMiddlewarePublicKeyJsonResponse extends BaseResponse {

    @c_2("public_key")
    @Keep
    private String publicKey;

    @c_2("public_key_signature")
    @Keep
    private String publicKeySignature;

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicKeySignature() {
        return publicKeySignature;
    }
}
