package seat.code.galnotec.api.di

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.interceptor.ResponseInterceptor
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

/**
 * Each call builds a new ResponseInterceptor from two values resolved from scope.
 */
object ResponseInterceptorBinding : (NoArgBindingDI<Any>) -> ResponseInterceptor {
  /**
   * The raw MutableStateFlow class loses AppUpdateApiType, so the Ref's superType carries the full type.
   */
  override operator fun invoke(scope: NoArgBindingDI<Any>): ResponseInterceptor = ResponseInterceptor(scope.instance<ResponseErrorParser>(), scope.instance<MutableStateFlow<AppUpdateApiType>>())
}
