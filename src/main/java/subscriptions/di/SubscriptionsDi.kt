package subscriptions.di

import app.core.di.coreModule
import app.di8.AppDi
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.subscriptions.di.subscriptionsModule
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import subscriptions.ui.viewmodel.SubscriptionsViewModel

/** The subscription screens' container: the app's DI with the subscriptions module. */
class SubscriptionsDi private constructor(val di: DI) {
    companion object {
        private val holder by lazy {
            SubscriptionsDi(DI {
                extend(AppDi.appDi)
                import(coreModule)
                import(subscriptionsModule)
            })
        }

        fun getInstance(): SubscriptionsDi = holder

        /** The subscriptions list's view model from this container, kept in the screen's view model store. */
        @Composable
        internal fun provide(): SubscriptionsViewModel = viewModel { holder.di.direct.instance<SubscriptionsViewModel>() }
    }
}
