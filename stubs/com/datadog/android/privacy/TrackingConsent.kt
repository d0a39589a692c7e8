// Stand-in for the Datadog SDK's tracking consent (not served here).
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
