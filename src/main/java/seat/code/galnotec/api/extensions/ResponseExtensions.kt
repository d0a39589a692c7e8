/*
 * Turns an error response's JSON:API body into an HttpError from the first error's code and title,
 * or null.
 */
package seat.code.galnotec.api.extensions

import com.squareup.moshi.Moshi
import logging.Logger as Logger2
import moe.banana.jsonapi2.Document
import okhttp3.Response
import seat.code.galnotec.api.instrumentation.model.HttpError

fun Response.parseErrorBody(moshi: Moshi): HttpError? {
    // Reading the body consumes it, so it cannot be read again afterwards.
    val responseJsonString = body?.string() ?: return null
    moshi.adapter(Document::class.java).fromJson(responseJsonString)?.errors
        ?.firstOrNull()
        ?.let { error ->
            Logger2.log("API ERROR -> code: ${error.code}, Title: \"${error.title}")
            return HttpError(error.code, error.title)
        }
    return null
}
