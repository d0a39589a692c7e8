/*
 * Sealed mode hierarchy whose only shown value is the Unspecified singleton.
 */
package servicehours3

sealed class ServiceHoursMode {
    object Unspecified : ServiceHoursMode()
}
