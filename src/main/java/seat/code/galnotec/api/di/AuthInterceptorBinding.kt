package seat.code.galnotec.api.di

import app.offline.AppPreferencesStore
import app.offline.SessionStorage
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor

/**
 * Each call resolves SessionStorage and AppPreferencesStore from scope and returns a new AuthInterceptor.
 */
public object AuthInterceptorBinding : (NoArgBindingDI<out Any>) -> AuthInterceptor {
  /**
   * The argument order follows the constructor: session storage first, then preferences.
   */
  public override operator fun invoke(scope: NoArgBindingDI<out Any>): AuthInterceptor = AuthInterceptor(scope.instance<SessionStorage>(), scope.instance<AppPreferencesStore>())
}
