package seat.code.galnotec.api.languagepreference.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "language-preference")
internal data class LanguagePreferenceApiModel(
    @field:e_2(name = "locale")
    val locale: String? = null
) : p_2() {
    companion object {
        fun create(
            locale: String
        ): LanguagePreferenceApiModel {
            val model = LanguagePreferenceApiModel(locale)
            // Every model built through create gets its id set here, before it is sent.
            model.setId("")
            return model
        }
    }
}
