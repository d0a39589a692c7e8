/*
 * Declares Kodein provider bindings for the auth and presenter chain. SessionStorage feeds
 * AuthDataRepositoryImpl, which is bound as AuthDataSource. That source feeds AuthSessionUseCase,
 * which, with a Tracker, goes into both presenters.
 */
package payment

import app.auth.repository.AuthDataRepositoryImpl
import app.auth.repository.AuthDataSource
import app.offline.SessionStorage
import app.pritavio.PritaVioPresenter
import app.pritavio.PritaVioRegistrationPresenter
import auth.AuthSessionUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import app.analytics.Tracker

val pritaVioModule = DI.Module("pritaVioModule") {
    // bindProvider builds a new instance on every lookup, so callers never share these objects
    // between retrievals.
    bindProvider<AuthDataSource> {
        val sessionStorage: SessionStorage = instance()
        AuthDataRepositoryImpl(sessionStorage)
    }
    // Resolves AuthDataSource through the binding above, so the use case wraps an
    // AuthDataRepositoryImpl.
    bindProvider<AuthSessionUseCase> {
        val dataSource: AuthDataSource = instance()
        AuthSessionUseCase(dataSource)
    }
    bindProvider<PritaVioRegistrationPresenter> {
        // Resolved only at retrieval time, and Kodein throws if the container holds no binding for
        // this type.
        val signOutUseCase: SignOutAndInvalidateUserSessionUseCase = instance()
        val session: AuthSessionUseCase = instance()
        val tracker: Tracker = instance()

        // Only this presenter also gets the sign-out use case.
        PritaVioRegistrationPresenter(
            signOutAndInvalidateUserSessionUseCase = signOutUseCase,
            getAuthDataUseCase = session,
            tracker = tracker
        )
    }
    bindProvider<PritaVioPresenter> {
        val session: AuthSessionUseCase = instance()
        val tracker: Tracker = instance()

        PritaVioPresenter(
            getAuthDataUseCase = session,
            tracker = tracker
        )
    }
}
