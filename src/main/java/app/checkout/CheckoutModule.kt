/*
 * Holds the checkout view models in one private module, reached only through getCheckoutModule.
 * Each view model is built anew on every retrieval, and its arguments are resolved by type from
 * whichever container imports the module.
 */
package app.checkout

import android.content.Context
import app.tariff.TariffFormatter
import app.tariff.VoucherDiscountFormatter
import app.usecase.CheckWalletEnabledUseCase
import checkout.viewmodel.CheckoutViewModel
import checkout.viewmodel.CheckoutWidgetViewModel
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
    // Three collaborators are built inline instead of being bound: the wallet-enabled check, the
    // voucher discount formatter, and the tariff formatter, which reads Resources from the
    // container's Context each time.
    bindProvider<CheckoutWidgetViewModel> {
        CheckoutWidgetViewModel(
            getMainStateStreamUseCase = instance(),
            getActiveCardUseCase = instance(),
            getTariffUseCase = instance(),
            getSelectedValidVoucherUseCase = instance(),
            getSelectedPassUseCase = instance(),
            getPurchasedPassByIdUseCase = instance(),
            getCreditsBalanceUseCase = instance(),
            checkIfWalletIsEnabledUseCase = CheckWalletEnabledUseCase(instance()),
            getIsBookingEstimatesEnabledUseCase = instance(),
            selectedVoucherFormatter = VoucherDiscountFormatter(instance()),
            tariffFormatter = TariffFormatter(instance<Context>().resources, instance(), instance()),
            maxTripsFormatter = instance(),
            creditFormatter = instance(),
            tracker = instance(),
        )
    }
}

/**
 * Returns the same module object on every call.
 */
fun getCheckoutModule(): DI.Module = CHECKOUT_MODULE
