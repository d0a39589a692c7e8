package seat.code.galnotec.api.instrumentation.parser

import com.squareup.moshi.Moshi

import seat.code.galnotec.api.extensions.parseErrorBody
import seat.code.galnotec.api.instrumentation.model.HttpError

import okhttp3.Response

class ResponseErrorParser (
    private val moshi: Moshi
) {
    /**
     * Converts the response error body into a readable [HttpError].
     */
    fun parseJsonApiErrorBody(response: Response): HttpError? =
        response.parseErrorBody(moshi)

}
