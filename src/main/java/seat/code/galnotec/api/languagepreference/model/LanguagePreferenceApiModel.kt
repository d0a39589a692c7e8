/*
 * JSON:API resource of type "language-preference" that carries one locale attribute.
 */
package seat.code.galnotec.api.languagepreference.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "language-preference")
internal data class LanguagePreferenceApiModel(
    @field:Json(name = "locale")
    val locale: String? = null
) : Resource() {
    companion object {
        fun create(
            locale: String
        ): LanguagePreferenceApiModel {
            val model = LanguagePreferenceApiModel(locale)
            // Only create() assigns the resource id. Building the model directly through the
            // constructor leaves the id unset.
            model.setId("")
            return model
        }
    }
}
