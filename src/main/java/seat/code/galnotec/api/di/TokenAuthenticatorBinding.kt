package seat.code.galnotec.api.di

import Gc.q_2
import Og.a_2
import app.offline.b_2
import app.offline.c_2
import jh.i_2
import mh.d_2
import mh.r_2
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.TokenAuthenticator
import seat.code.galnotec.api.sso.SSOAuthApi
import yg.z_2

/**
 * Each call resolves its dependencies from scope and builds the HTTP client before the
 * authenticator.
 */
public object TokenAuthenticatorBinding : (i_2<out Any>) -> TokenAuthenticator {
  public override operator fun invoke(scope: i_2<out Any>): TokenAuthenticator {
    val interceptor = scope.b().E(d_2(r_2.d(TokenAuthenticatorJsonApiInterceptorRef().superType) as mh.i_2<JsonApiInterceptor>, JsonApiInterceptor::class.java), null)
    val extraInterceptor = scope.b().E(d_2(r_2.d(TokenAuthenticatorInterceptorRef().superType) as mh.i_2<a_2>, a_2::class.java), null)
    // Runs on every invoke, so each TokenAuthenticator gets its own client with these two
    // interceptors added in this order.
    val client = z_2.a_2().a(interceptor).a(extraInterceptor).d()
    TokenAuthenticator.Companion
    // The arguments are positional: session storage, offline storage, preferences, serializer,
    // client, SSO API, refresh URL.
    return TokenAuthenticator(scope.b().E(d_2(r_2.d(TokenAuthenticatorSessionStorageRef().superType) as mh.i_2<c_2>, c_2::class.java), null), scope.b().E(d_2(r_2.d(TokenAuthenticatorOfflineStorageRef().superType) as mh.i_2<b_2>, b_2::class.java), null), scope.b().E(d_2(r_2.d(TokenAuthenticatorAppPreferencesRef().superType) as mh.i_2<bz.a_2>, bz.a_2::class.java), null), scope.b().E(d_2(r_2.d(TokenAuthenticatorSerializerRef().superType) as mh.i_2<q_2>, q_2::class.java), null), client, scope.b().E(d_2(r_2.d(TokenAuthenticatorSSOAuthApiRef().superType) as mh.i_2<SSOAuthApi>, SSOAuthApi::class.java), null), getRefreshUrl())
  }
}
