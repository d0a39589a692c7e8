package app.kyc.di

import app.di26.getKycModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

/** The identity check's container: the app's, with the KYC use cases and view model and the navigator. */
val kycDI = DI(allowSilentOverride = false) {
    extend(appDi)
    import(getKycModule())
    import(CoreNavigationModule.navigationModule)
}
