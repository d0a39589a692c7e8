/*
 * Builds a TokenAuthenticator from the DI scope. It first assembles a dedicated OkHttpClient from
 * the scoped JsonApiInterceptor and HttpLoggingInterceptor. It then resolves five more
 * collaborators from the same scope and passes them along with that client and getRefreshUrl().
 */
package seat.code.galnotec.api.di

import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import app.offline.OfflineStorage
import app.offline.SessionStorage
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.interceptor.JsonApiInterceptor
import seat.code.galnotec.api.instrumentation.interceptor.TokenAuthenticator
import seat.code.galnotec.api.sso.SSOAuthApi
import okhttp3.OkHttpClient

public object TokenAuthenticatorBinding : (NoArgBindingDI<out Any>) -> TokenAuthenticator {
  public override operator fun invoke(scope: NoArgBindingDI<out Any>): TokenAuthenticator {
    val interceptor = scope.instance<JsonApiInterceptor>()
    val extraInterceptor = scope.instance<HttpLoggingInterceptor>()
    // OkHttp runs application interceptors in the order they are added, so JsonApiInterceptor sees
    // each request before the logging interceptor does.
    val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(extraInterceptor).build()
    TokenAuthenticator.Companion
    return TokenAuthenticator(scope.instance<SessionStorage>(), scope.instance<OfflineStorage>(), scope.instance<app.offline.AppPreferencesStore>(), scope.instance<Moshi>(), client, scope.instance<SSOAuthApi>(), getRefreshUrl())
  }
}
