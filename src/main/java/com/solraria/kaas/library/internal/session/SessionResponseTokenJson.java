/*
 * Receives a session response that Gson parses from JSON. Each public field is filled from the key
 * named in its SerializedName, and Keep stops minification from removing the fields. A key missing
 * from the JSON leaves its field null, version included. The plain-text part of the payload is a
 * nested JSON object rather than a string, and it is read into SessionResponseBodyJson.
 */
package com.solraria.kaas.library.internal.session;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class SessionResponseTokenJson {

    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("version")
    @Keep
    public Integer version;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("clientDeviceId")
    @Keep
    public String clientDeviceId;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("accountId")
    @Keep
    public String accountId;
    /**
     * From here to Signature the SerializedName value starts with a capital letter while the field name does
     * not; the two are not required to match.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("EncryptedMessage")
    @Keep
    public String encryptedMessage;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("Nonce")
    @Keep
    public String nonce;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("TokenPublicKey")
    @Keep
    public String tokenPublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("Signature")
    @Keep
    public String signature;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("backendPublicKey")
    @Keep
    public String backendPublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("backendPublicKeySignature")
    @Keep
    public String backendPublicKeySignature;
    /**
     * Parsed from a nested JSON object rather than a string, and null when the response has no
     * such key.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("clearTextMessage")
    @Keep
    public SessionResponseBodyJson clearTextMessage;

    /**
     * Shape of the nested clearTextMessage object. Its three string fields are read the same way
     * as the outer ones and are null when missing.
     */
    public static class SessionResponseBodyJson {

        @SuppressWarnings("PMD.FieldNamingConventions")
        @SerializedName("apiKey")
        @Keep
        public String apiKey;
        @SuppressWarnings("PMD.FieldNamingConventions")
        @SerializedName("secretKey")
        @Keep
        public String secretKey;
        @SuppressWarnings("PMD.FieldNamingConventions")
        @SerializedName("url")
        @Keep
        public String url;

    }
}
