package app.di20

import app.crashreporting.CrashReporter
import app.model.SsoOutcome
import app.offline.OfflineStorage
import app.offline.SessionStorage
import Ui.AuthSessionRepository

// Each dependency is looked up in the direct DI by its generic type token.
val TariffProvider: org.kodein.di.bindings.NoArgBindingDI<out Any>.() -> AuthSessionRepository = {
    AuthSessionRepository(
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<CrashReporter>() {}.superType) as org.kodein.type.JVMTypeToken<CrashReporter>, CrashReporter::class.java), null) as CrashReporter,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<SessionStorage>() {}.superType) as org.kodein.type.JVMTypeToken<SessionStorage>, SessionStorage::class.java), null) as SessionStorage,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<OfflineStorage>() {}.superType) as org.kodein.type.JVMTypeToken<OfflineStorage>, OfflineStorage::class.java), null) as OfflineStorage,
        directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(org.kodein.type.typeToken(object : org.kodein.type.TypeReference<kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>>() {}.superType) as org.kodein.type.JVMTypeToken<kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>>, kotlinx.coroutines.flow.MutableStateFlow::class.java), null) as kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>
    )
}
