package seat.code.galnotec.api.languagepreference

import retrofit2.Call
import seat.code.galnotec.api.languagepreference.model.LanguagePreferenceApiModel
import retrofit2.http.Body as a_2
import retrofit2.http.PATCH as n_2

internal interface LanguagePreferenceRetrofitService {

    /**
     * The Unit result means the reply body is never read.
     */
    @n_2("/api/language-preference/set")
    fun setLanguagePreference(@a_2 data: LanguagePreferenceApiModel): Call<Unit>
}
