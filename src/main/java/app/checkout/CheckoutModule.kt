package app.checkout

import checkout.viewmodel.CheckoutViewModel
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

/**
 * The wallet screen's view model. Its use cases come from the container importing this module.
 */
private val CHECKOUT_MODULE = DI.Module(name = "checkoutModule") {
    bindProvider<CheckoutViewModel> {
        CheckoutViewModel(
            getRemoteProjectConfigurationUseCase = instance(),
            getNotifierStreamUseCase = instance(),
            getIsBookingEstimatesEnabledUseCase = instance(),
        )
    }
}

fun getCheckoutModule(): DI.Module = CHECKOUT_MODULE
