/*
 * Makes an onboarding theme setting Parcelable by handing both writing and reading wholly to
 * DayNightTheme, so the parcel carries only the theme.
 */
package com.welnolin.idcheckio.sdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Onboarding customization
 * @param theme an instance of DayNightTheme
 */
data class OnboardingCustomization(
    val theme: DayNightTheme = DayNightTheme()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingCustomization> {

            // Must mirror writeToParcel exactly, since the theme's own fields are the whole parcel
            // content and reading anything else would shift every later read.
            override fun createFromParcel(parcel: Parcel): OnboardingCustomization =
                OnboardingCustomization(DayNightTheme.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<out OnboardingCustomization?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        theme.writeToParcel(dest, flags)
    }
}
