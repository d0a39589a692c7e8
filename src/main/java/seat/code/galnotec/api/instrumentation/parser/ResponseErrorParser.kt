package seat.code.galnotec.api.instrumentation.parser

import com.squareup.moshi.Moshi

import seat.code.galnotec.api.extensions.parseErrorBody
import seat.code.galnotec.api.instrumentation.model.HttpError

import okhttp3.Response as D_2

class ResponseErrorParser (
    private val moshi: Moshi
) {
    /**
     * Converts the response error body into a readable [HttpError].
     */
    fun parseJsonApiErrorBody(response: D_2): HttpError? =
        response.parseErrorBody(moshi)

}
