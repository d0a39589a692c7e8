package app.di20

import app.crashreporting.CrashReporter
import app.model.SsoOutcome
import app.offline.OfflineStorage
import app.offline.SessionStorage
import Ui.AuthSessionRepository

// Each dependency is looked up in the direct DI by its generic type token.
internal val TariffProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> AuthSessionRepository = {
    AuthSessionRepository(
        directDI.Instance(org.kodein.type.generic<CrashReporter>(), null) as CrashReporter,
        directDI.Instance(org.kodein.type.generic<SessionStorage>(), null) as SessionStorage,
        directDI.Instance(org.kodein.type.generic<OfflineStorage>(), null) as OfflineStorage,
        directDI.Instance(org.kodein.type.generic<kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>>(), null) as kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>
    )
}
