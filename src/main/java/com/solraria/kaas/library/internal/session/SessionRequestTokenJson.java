/*
 * Holds the values a client sends when asking for a session, as a plain object that Gson turns
 * into JSON: each public field maps to the key named in its SerializedName, and Keep stops
 * minification from removing the fields. Callers fill the fields directly with no setters or
 * checks, and under Gson's default settings any field left null is left out of the output.
 */
package com.solraria.kaas.library.internal.session;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class SessionRequestTokenJson {

    /**
     * Boxed Integer rather than int, so an unset version stays null instead of defaulting to 0.
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("version")
    @Keep
    public Integer version;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("sdkVersion")
    @Keep
    public String sdkVersion;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("phoneOS")
    @Keep
    public String phoneOS;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("phoneBrand")
    @Keep
    public String phoneBrand;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("phoneModel")
    @Keep
    public String phoneModel;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("phoneOSVersion")
    @Keep
    public String phoneOSVersion;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("pushProviderToken")
    @Keep
    public String pushProviderToken;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("offlinePublicKey")
    @Keep
    public String offlinePublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("onlinePublicKey")
    @Keep
    public String onlinePublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("phoneUniqueIdentifier")
    @Keep
    public String phoneUniqueIdentifier;
    /**
     * The Boolean flags are boxed too, so each can be true, false or unset (null).
     */
    @SuppressWarnings("PMD.FieldNamingConventions")
    @SerializedName("runOnSimulator")
    @Keep
    public Boolean runOnSimulator;
    @SuppressWarnings({"PMD.FieldNamingConventions", "PMD.BooleanGetMethodName"})
    @SerializedName("runWithAdminRights")
    @Keep
    public Boolean runWithAdminRights;

}
