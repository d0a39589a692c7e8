package seat.code.galnotec.api.di

import org.kodein.di.bindings.NoArgBindingDI as i_2
import seat.code.galnotec.api.instrumentation.interceptor.VersionInterceptor

/**
 * Needs nothing from scope; every call returns a new VersionInterceptor.
 */
public object VersionInterceptorBinding : (i_2<out Any>) -> VersionInterceptor {
  public override operator fun invoke(scope: i_2<out Any>): VersionInterceptor = VersionInterceptor()
}
