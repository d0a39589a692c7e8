package app.di20

import app.model.SsoOutcome

/**
 * Built from SsoOutcome.Failed; TariffProvider looks up this same MutableStateFlow<SsoOutcome> type.
 */
internal val SingletonRepoProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome> = {
    kotlinx.coroutines.flow.MutableStateFlow(SsoOutcome.Failed)
}
