package app.di20

import app.crashreporting.CrashReporter
import app.model.SsoOutcome
import app.offline.OfflineStorage
import app.offline.SessionStorage
import Ui.AuthSessionRepository

// Each dependency is looked up in the direct DI by its generic type token.
val TariffProvider: jh.i_2<out Any>.() -> AuthSessionRepository = {
    AuthSessionRepository(
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<CrashReporter>() {}.superType) as mh.i_2<CrashReporter>, CrashReporter::class.java), null) as CrashReporter,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<SessionStorage>() {}.superType) as mh.i_2<SessionStorage>, SessionStorage::class.java), null) as SessionStorage,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<OfflineStorage>() {}.superType) as mh.i_2<OfflineStorage>, OfflineStorage::class.java), null) as OfflineStorage,
        b().E(mh.d_2(mh.r_2.d(object : mh.o_2<bg.v_2<SsoOutcome>>() {}.superType) as mh.i_2<bg.v_2<SsoOutcome>>, bg.v_2::class.java), null) as bg.v_2<SsoOutcome>
    )
}
