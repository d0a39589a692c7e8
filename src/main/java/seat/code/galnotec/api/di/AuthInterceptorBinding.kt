package seat.code.galnotec.api.di

import app.offline.AppPreferencesStore as a_2
import app.offline.SessionStorage as c_2
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor

/**
 * Each call resolves c_2 and a_2 from scope and returns a new AuthInterceptor.
 */
public object AuthInterceptorBinding : (NoArgBindingDI<out Any>) -> AuthInterceptor {
  /**
   * The argument order follows the constructor: session storage first, then preferences.
   */
  public override operator fun invoke(scope: NoArgBindingDI<out Any>): AuthInterceptor = AuthInterceptor(scope.instance<c_2>(), scope.instance<a_2>())
}
