package seat.code.galnotec.api.di

import app.offline.a_2
import app.offline.c_2
import jh.i_2
import mh.d_2
import mh.r_2
import seat.code.galnotec.api.instrumentation.interceptor.AuthInterceptor

/**
 * Each call resolves c_2 and a_2 from scope and returns a new AuthInterceptor.
 */
public object AuthInterceptorBinding : (i_2<out Any>) -> AuthInterceptor {
  /**
   * The argument order follows the constructor: session storage first, then preferences.
   */
  public override operator fun invoke(scope: i_2<out Any>): AuthInterceptor = AuthInterceptor(scope.b().E(d_2(r_2.d(AuthInterceptorSessionStorageRef().superType) as mh.i_2<c_2>, c_2::class.java), null), scope.b().E(d_2(r_2.d(AuthInterceptorAppPreferencesRef().superType) as mh.i_2<a_2>, a_2::class.java), null))
}
