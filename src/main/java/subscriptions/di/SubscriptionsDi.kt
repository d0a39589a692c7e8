package subscriptions.di

import app.core.di.coreModule
import app.di8.AppDi
import app.subscriptions.di.subscriptionsModule
import org.kodein.di.DI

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
    }
}
