/*
 * Retrofit declaration of the HTTP endpoint that receives the language-preference resource.
 */
package seat.code.galnotec.api.languagepreference

import retrofit2.Call
import seat.code.galnotec.api.languagepreference.model.LanguagePreferenceApiModel
import retrofit2.http.Body
import retrofit2.http.PATCH

internal interface LanguagePreferenceRetrofitService {

    /**
     * PATCH with the model serialized as the request body. Unit means no response content is read.
     */
    @PATCH("/api/language-preference/set")
    fun setLanguagePreference(@Body data: LanguagePreferenceApiModel): Call<Unit>
}
