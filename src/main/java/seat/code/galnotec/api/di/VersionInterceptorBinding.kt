/*
 * Each invocation ignores the scope and returns a new VersionInterceptor, so it resolves no
 * dependencies.
 */
package seat.code.galnotec.api.di

import org.kodein.di.bindings.NoArgBindingDI
import seat.code.galnotec.api.instrumentation.interceptor.VersionInterceptor

public object VersionInterceptorBinding : (NoArgBindingDI<out Any>) -> VersionInterceptor {
  public override operator fun invoke(scope: NoArgBindingDI<out Any>): VersionInterceptor = VersionInterceptor()
}
