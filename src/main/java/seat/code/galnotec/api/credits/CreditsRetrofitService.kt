/*
 * Declares the two GET endpoints as Retrofit calls that callers must execute; response bodies are
 * converted into the credits model types.
 */
package seat.code.galnotec.api.credits

import retrofit2.Call
import seat.code.galnotec.api.credits.model.CreditsBalanceApiModel
import seat.code.galnotec.api.credits.model.CreditsPackApiModel
import retrofit2.http.GET

internal interface CreditsRetrofitService {

  @GET("/api/balances/me")
  fun getCreditsBalance(): Call<CreditsBalanceApiModel>

  @GET("/api/packs")
  fun getCreditPacks(): Call<List<CreditsPackApiModel>>
}
