package com.solraria.kaas.library.internal.session;

import androidx.annotation.Keep;

import wb.c_2;

/**
 * Every field from version to backendPublicKeySignature is a flat string or number; only
 * clearTextMessage holds a nested object, of the type declared below.
 */
public class SessionResponseTokenJson {

    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("version")
    @Keep
    public Integer version;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("clientDeviceId")
    @Keep
    public String clientDeviceId;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("accountId")
    @Keep
    public String accountId;
    /**
     * From here to Signature the c_2 value starts with a capital letter while the field name does
     * not; the two are not required to match.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("EncryptedMessage")
    @Keep
    public String encryptedMessage;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("Nonce")
    @Keep
    public String nonce;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("TokenPublicKey")
    @Keep
    public String tokenPublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("Signature")
    @Keep
    public String signature;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("backendPublicKey")
    @Keep
    public String backendPublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("backendPublicKeySignature")
    @Keep
    public String backendPublicKeySignature;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("clearTextMessage")
    @Keep
    public SessionResponseBodyJson clearTextMessage;

    /**
     * Type of clearTextMessage. It is static, so it can be created without an outer instance.
     */
    public static class SessionResponseBodyJson {

        @SuppressWarnings("PMD.FieldNamingConventions")
        @c_2("apiKey")
        @Keep
        public String apiKey;
        @SuppressWarnings("PMD.FieldNamingConventions")
        @c_2("secretKey")
        @Keep
        public String secretKey;
        @SuppressWarnings("PMD.FieldNamingConventions")
        @c_2("url")
        @Keep
        public String url;

    }
}
