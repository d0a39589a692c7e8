package seat.code.galnotec.api.instrumentation.parser

import Gc.q_2

import seat.code.galnotec.api.extensions.parseErrorBody
import seat.code.galnotec.api.instrumentation.model.HttpError

import yg.D_2

class ResponseErrorParser (
    private val moshi: q_2
) {
    /**
     * Converts the response error body into a readable [HttpError].
     */
    fun parseJsonApiErrorBody(response: D_2): HttpError =
        parseErrorBody(response, moshi)

}
