/*
 * Gson model for a reply carrying a public key and its signature as strings, read from public_key
 * and public_key_signature, alongside the inherited error fields.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class GetMiddlewarePublicKeyJsonResponse extends BaseResponse {

    @SerializedName("public_key")
    @Keep
    private String publicKey;

    @SerializedName("public_key_signature")
    @Keep
    private String publicKeySignature;

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicKeySignature() {
        return publicKeySignature;
    }
}
