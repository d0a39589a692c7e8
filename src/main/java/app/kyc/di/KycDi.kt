package app.kyc.di

import app.di26.getKycModule
import app.di8.appDi
import org.kodein.di.DI

/** The identity check's container: the app's, with the KYC use cases and view model. */
val kycDI = DI(allowSilentOverride = false) {
    extend(appDi)
    import(getKycModule())
}
