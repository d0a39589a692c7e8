package cydaza.di

import app.sso3.SSORegisterUserUseCase
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import sso.viewmodel.SSOCompleteAccountViewModel

/**
 * The SSO complete-account screen's module: its view model, registering through the app's SSO repository
 * (the one that holds the provider chosen at sign-in).
 */
fun ssoCompleteAccountModule() = DI.Module(name = "ssoCompleteAccountModule") {
    bindProvider<SSORegisterUserUseCase> { SSORegisterUserUseCase(instance()) }
    bindProvider<SSOCompleteAccountViewModel> { SSOCompleteAccountViewModel(instance(), instance(), instance(), instance()) }
}
