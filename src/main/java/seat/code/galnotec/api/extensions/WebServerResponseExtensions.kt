/*
 * Lets a WebServerResponses.Response read its body by passing itself to WebServerResponses.get;
 * @Throws declares IOException for Java callers.
 */
package seat.code.galnotec.api.extensions

import seat.code.galnotec.api.resources.WebServerResponses
import java.io.IOException

@Throws(IOException::class)
fun WebServerResponses.Response.body() = WebServerResponses.get(this)
