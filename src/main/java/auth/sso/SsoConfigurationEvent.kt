/*
 * Closed set of configuration events that carry no data, so a when over them can be exhaustive.
 */
package auth.sso

sealed interface SsoConfigurationEvent {
    object LoadConfigurations : SsoConfigurationEvent
    object ReloadConfigurations : SsoConfigurationEvent
    object ClearConfigurations : SsoConfigurationEvent
    object RetryConfigurations : SsoConfigurationEvent
}
