/*
 * Builds the launch Intent for IpsActivityInternal. It nests the folder UID, the optional external
 * token and the optional onboarding customization inside one Bundle, stored under a single extra.
 * IpsActivityInternal.onCreate reads the same key strings back, so both sides must stay in step.
 */
package com.welnolin.idcheckio.ips.common

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.welnolin.idcheckio.sdk.bean.OnboardingCustomization

private const val KEY_BUNDLE = "bundle"
private const val KEY_FOLDER_UID = "folderUid"
private const val KEY_EXTERNAL_TOKEN = "externalToken"
private const val KEY_IPS_CUSTOMIZATION = "onboardingCustomization"

fun createIntentForIpsActivity(context: Context, folderUid: String, externalToken: String? = null, onboardingCustomization: OnboardingCustomization?): Intent {
    return Intent(context, IpsActivityInternal::class.java)
        .populateForIpsActivity(folderUid, externalToken, onboardingCustomization)
}


/**
 * Null token and customization values are written as they are; the reader substitutes a default
 * customization when none was put.
 */
private fun Intent.populateForIpsActivity(folderUid: String, externalToken: String?, onboardingCustomization: OnboardingCustomization?) = apply {
    val bundle = Bundle().apply {
        putString(KEY_FOLDER_UID, folderUid)
        putString(KEY_EXTERNAL_TOKEN, externalToken)
        putParcelable(KEY_IPS_CUSTOMIZATION, onboardingCustomization)
    }
    putExtra(KEY_BUNDLE, bundle)
}
