// Stand-in for the Datadog SDK's site list (not served here): the intake site a build reports to.
package com.datadog.android

enum class DatadogSite {
    US1, US3, US5, EU1, AP1, US1_FED
}
