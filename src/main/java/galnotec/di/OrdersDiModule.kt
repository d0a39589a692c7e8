/*
 * Declares the order-related Kodein bindings that MainDiModule imports. All but one are providers,
 * so each lookup builds a new object. Each object's constructor arguments are resolved from the
 * container by their parameter types. The order state flow is the one singleton, so every consumer
 * shares the same MutableStateFlow.
 */
package galnotec.di

import app.orders.OrderRepository
import app.orders.OrderRepositoryImpl
import viewmodel.PendingPaymentsOrdersViewModel
import app.orders.usecase.GetAllOrdersUseCase
import app.orders.usecase.GetOrdersByIdsUseCase
import app.orders.usecase.GetOrdersFlowUseCase
import app.orders2.OrdersRepository
import app.orders2.OrdersRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import order.summary.OrderSummaryMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import orders.OrderState

object OrdersDiModule {
    /**
     * Since silent overrides are off, a duplicate binding for a type must be marked as an explicit
     * override or the module fails.
     */
    private val module = DI.Module(
        name = "ordersModule",
        allowSilentOverride = false
    ) {
        bind<OrderRepository>() with provider {
            OrderRepositoryImpl(instance())
        }

        // It starts at OrderState.Initial, and there is one instance per container, so a value
        // written by one holder is seen by all the others.
        bind<MutableStateFlow<OrderState>>() with singleton {
            MutableStateFlow<OrderState>(OrderState.Initial)
        }

        bind<OrdersRepository>() with provider {
            OrdersRepositoryImpl(instance(), instance())
        }

        bindProvider<GetOrdersFlowUseCase> {
            GetOrdersFlowUseCase(instance())
        }

        bindProvider<GetOrdersByIdsUseCase> {
            GetOrdersByIdsUseCase(instance())
        }

        bindProvider<GetAllOrdersUseCase> {
            GetAllOrdersUseCase(instance())
        }

        bindProvider<OrderSummaryMapper> {
            OrderSummaryMapper(instance(), instance())
        }

        // A fresh view model is built on each lookup, and its four arguments are matched to the
        // constructor's parameter types.
        bindProvider<PendingPaymentsOrdersViewModel> {
            PendingPaymentsOrdersViewModel(
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    fun getModule(): DI.Module {
        return module
    }
}
