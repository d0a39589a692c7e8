package seat.code.galnotec.api.di

import bg.v_2
import hh.d_2
import mh.i_2
import mh.r_2
import seat.code.galnotec.api.instrumentation.interceptor.ResponseInterceptor
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import seat.code.galnotec.api.instrumentation.parser.ResponseErrorParser

/**
 * Each call builds a new ResponseInterceptor from two values resolved from scope.
 */
object ResponseInterceptorBinding : (d_2) -> ResponseInterceptor {
  /**
   * The raw v_2 class loses AppUpdateApiType, so the Ref's superType carries the full type.
   */
  override operator fun invoke(scope: d_2): ResponseInterceptor = ResponseInterceptor(scope.b().E(mh.d_2(r_2.d(ResponseInterceptorErrorParserRef().superType) as i_2<ResponseErrorParser>, ResponseErrorParser::class.java), null), scope.b().E(mh.d_2(r_2.d(ResponseInterceptorAppUpdateFlowRef().superType) as i_2<v_2<AppUpdateApiType>>, v_2::class.java), null))
}
