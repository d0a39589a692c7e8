package app.di20

import app.model.SsoOutcome

/**
 * Built from SsoOutcome.Failed; TariffProvider looks up this same bg.v_2<SsoOutcome> type.
 */
private val SingletonRepoProvider: jh.i_2<out Any>.() -> bg.v_2<SsoOutcome> = {
    bg.L_2.a(SsoOutcome.Failed)
}
