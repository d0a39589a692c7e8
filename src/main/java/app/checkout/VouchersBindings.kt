/*
 * Registers in Kodein how each checkout voucher object is built, from the API client and
 * session-backed store up through the repository and use cases to CheckoutVouchersViewModel. Each
 * interface is bound to a small factory object that pulls its dependencies from the container and
 * calls one constructor. Every binding is a provider, so each retrieval builds a fresh object and
 * a fresh chain beneath it. Whether built objects share state depends only on how VouchersApi and
 * SessionStorage are scoped.
 */
package app.checkout

import app.galnotec.data.VoucherPreferenceStore
import app.galnotec.data.VouchersRepository
import app.galnotec.data.VouchersSource
import app.galnotec.data.VoucherStore
import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.offline.SessionStorage
import app.tariff.VoucherFormatter
import app.analytics.Tracker
import app.usecase.ClearSelectedVoucherUseCase
import app.usecase.GetSelectedValidVoucherUseCase
import app.usecase.GetSelectedVoucherUseCase
import app.usecase.TariffListUseCase
import app.usecase.VoucherUseCase
import checkout.data.repository.VoucherRepository
import checkout.data.repository.VoucherRepositoryImpl
import checkout.viewmodel.CheckoutVouchersViewModel
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.vouchers.VouchersApi

/**
 * Being a (DI.Builder) -> Unit, this object is passed directly as a module's init block.
 */
object VouchersBindings : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        with(builder) {
            // provider() hands its creator a NoArgBindingDI and bindProvider hands it a DirectDI,
            // which is why the factories come in two function shapes. Dependencies are looked up
            // only when an instance is retrieved, so the order of these lines does not matter.
            bind<VoucherRepository>() with provider(VoucherRepositoryFactory)
            bind<VouchersSource>() with provider(VoucherApiClientFactory)
            bind<VoucherStore>() with provider(VoucherSettingsFactory)
            bindProvider<GetSelectedVoucherUseCase>(creator = VoucherRepositoryBinding)
            bindProvider<GetSelectedValidVoucherUseCase>(creator = VoucherBundleFactory)
            bindProvider<VoucherUseCase>(creator = VoucherPolicyFactory)
            bindProvider<TariffListUseCase>(creator = VoucherCacheFactory)
            bindProvider<ClearSelectedVoucherUseCase>(creator = VoucherFilterFactory)
            bindProvider<VoucherFormatter>(creator = VoucherSyncFactory)
            bindProvider<CheckoutVouchersViewModel>(creator = VoucherStoreFactory)
        }
    }

    /**
     * The VouchersSource goes in as the first constructor argument and the VoucherStore as the
     * second, whatever the local names say.
     */
    object VoucherRepositoryFactory : (NoArgBindingDI<Any>) -> VoucherRepositoryImpl {
        override fun invoke(di: NoArgBindingDI<Any>): VoucherRepositoryImpl {
            val local = di.instance<VouchersSource>()
            val remote = di.instance<VoucherStore>()
            return VoucherRepositoryImpl(local, remote)
        }
    }

    /**
     * Resolving this ViewModel builds four separate VoucherRepositoryImpl objects, one each inside
     * the TariffListUseCase, GetSelectedVoucherUseCase, VoucherUseCase and
     * ClearSelectedVoucherUseCase it receives, because every one of them is a provider.
     */
    object VoucherStoreFactory : (DirectDI) -> CheckoutVouchersViewModel {
        override fun invoke(di: DirectDI): CheckoutVouchersViewModel {
            val cache = di.instance<TariffListUseCase>()
            val repository = di.instance<GetSelectedVoucherUseCase>()
            val policy = di.instance<VoucherUseCase>()
            val filter = di.instance<ClearSelectedVoucherUseCase>()
            val syncState = di.instance<VoucherFormatter>()
            // Tracker has no binding in this builder, so it must come from the container this
            // module is imported into; if it doesn't, resolving the ViewModel fails.
            val clock = di.instance<Tracker>()
            return CheckoutVouchersViewModel(getUserVouchersUseCase = cache, getSelectedVoucherUseCase = repository, saveSelectedVoucherUseCase = policy, clearVoucherSelectionUseCase = filter, checkoutVoucherFormatter = syncState, tracker = clock)
        }
    }

    /**
     * VouchersApi is not bound here and is taken from the surrounding container.
     */
    object VoucherApiClientFactory : (NoArgBindingDI<Any>) -> VouchersRepository {
        override fun invoke(di: NoArgBindingDI<Any>): VouchersRepository {
            val api = di.instance<VouchersApi>()
            return VouchersRepository(vouchersApi = api)
        }
    }

    /**
     * SessionStorage comes from outside this builder; its scope decides whether separate
     * VoucherPreferenceStore instances see the same state.
     */
    object VoucherSettingsFactory : (NoArgBindingDI<Any>) -> VoucherPreferenceStore {
        override fun invoke(di: NoArgBindingDI<Any>): VoucherPreferenceStore {
            val notifier = di.instance<SessionStorage>()
            return VoucherPreferenceStore(notifier = notifier)
        }
    }

    object VoucherRepositoryBinding : (DirectDI) -> GetSelectedVoucherUseCase {
        override fun invoke(di: DirectDI): GetSelectedVoucherUseCase {
            return GetSelectedVoucherUseCase(
                repository = di.instance<VoucherRepository>()
            )
        }
    }

    /**
     * This factory resolves two use cases, each with its own VoucherRepositoryImpl, so one
     * retrieval creates two repositories.
     */
    object VoucherBundleFactory : (DirectDI) -> GetSelectedValidVoucherUseCase {
        override fun invoke(di: DirectDI): GetSelectedValidVoucherUseCase {
            val repository = di.instance<GetSelectedVoucherUseCase>()
            val filter = di.instance<ClearSelectedVoucherUseCase>()
            return GetSelectedValidVoucherUseCase(getSelectedVoucherUseCase = repository, clearSelectedVoucherUseCase = filter)
        }
    }

    object VoucherPolicyFactory : (DirectDI) -> VoucherUseCase {
        override fun invoke(di: DirectDI): VoucherUseCase {
            val repository = di.instance<VoucherRepository>()
            return VoucherUseCase(repository = repository)
        }
    }

    object VoucherCacheFactory : (DirectDI) -> TariffListUseCase {
        override fun invoke(di: DirectDI): TariffListUseCase {
            val repository = di.instance<VoucherRepository>()
            return TariffListUseCase(repository = repository)
        }
    }

    object VoucherFilterFactory : (DirectDI) -> ClearSelectedVoucherUseCase {
        override fun invoke(di: DirectDI): ClearSelectedVoucherUseCase {
            val repository = di.instance<VoucherRepository>()
            return ClearSelectedVoucherUseCase(repository = repository)
        }
    }

    /**
     * CurrencyFormatter and DateFormatter also come from the surrounding container.
     */
    object VoucherSyncFactory : (DirectDI) -> VoucherFormatter {
        override fun invoke(di: DirectDI): VoucherFormatter {
            val payment = di.instance<CurrencyFormatter>()
            val receipt = di.instance<DateFormatter>()
            return VoucherFormatter(currencyFormatter = payment, dateFormatter = receipt)
        }
    }
}
