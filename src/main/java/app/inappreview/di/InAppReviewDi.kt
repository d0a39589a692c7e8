/*
 * Builds one Kodein container that extends the app container with the review prompt's own
 * bindings, and appDi returns that same instance on every call.
 */
package app.inappreview.di

import app.dates.SystemDateSource
import app.di8.AppDi
import app.inappreview2.InAppReviewPresenter
import app.review.InAppReviewPolicy
import app.review.ReviewDateChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import preferences.repository.PreferencesRepository
import preferences.repository.PreferencesRepositoryImpl

/**
 * The in-app review prompt's container: the review policy over the stored trip count and last
 * shown date.
 */
object InAppReviewDi {

    private val di = DI {
        extend(AppDi.appDi)
        // The date source and the preferences repository are singletons, one per container, while
        // the policy, the date checker and the presenter are built anew at each lookup.
        bind<SystemDateSource>() with singleton { SystemDateSource() }
        bind<PreferencesRepository>() with singleton { PreferencesRepositoryImpl(instance()) }
        bind<InAppReviewPolicy>() with provider { InAppReviewPolicy(instance(), instance()) }
        bind<ReviewDateChecker>() with provider { ReviewDateChecker(instance()) }
        // Each presenter gets its own IO scope; the SupervisorJob keeps one failed child coroutine
        // from cancelling the others in that scope.
        bind<InAppReviewPresenter>() with provider {
            InAppReviewPresenter(CoroutineScope(SupervisorJob() + Dispatchers.IO), instance(), instance(), instance(), instance())
        }
    }

    fun appDi(): DI = di
}
