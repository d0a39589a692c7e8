package com.solraria.kaas.library.internal.session;

import androidx.annotation.Keep;

import wb.c_2;

/**
 * Request fields are boxed (Integer, Boolean) or String, so each can be left null instead of
 * defaulting to 0 or false.
 */
public class SessionRequestTokenJson {

    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("version")
    @Keep
    public Integer version;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("sdkVersion")
    @Keep
    public String sdkVersion;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("phoneOS")
    @Keep
    public String phoneOS;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("phoneBrand")
    @Keep
    public String phoneBrand;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("phoneModel")
    @Keep
    public String phoneModel;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("phoneOSVersion")
    @Keep
    public String phoneOSVersion;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("pushProviderToken")
    @Keep
    public String pushProviderToken;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("offlinePublicKey")
    @Keep
    public String offlinePublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("onlinePublicKey")
    @Keep
    public String onlinePublicKey;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("phoneUniqueIdentifier")
    @Keep
    public String phoneUniqueIdentifier;
    @SuppressWarnings("PMD.FieldNamingConventions")
    @c_2("runOnSimulator")
    @Keep
    public Boolean runOnSimulator;
    @SuppressWarnings({"PMD.FieldNamingConventions", "PMD.BooleanGetMethodName"})
    @c_2("runWithAdminRights")
    @Keep
    public Boolean runWithAdminRights;

}
