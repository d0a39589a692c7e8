package com.welnolin.idcheckio.sdk.manager

import android.app.Activity

/** Hands the steps the activity that the SDK runs in. */
interface ActivityProvider {
    fun provideActivity(): Activity
}
