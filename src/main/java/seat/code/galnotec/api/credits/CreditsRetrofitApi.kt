/*
 * Implements the credits properties by executing a Retrofit call synchronously inside each getter,
 * so every read blocks on a fresh network request. Both getters translate failures the same way:
 * I/O errors become an AppException with code "500", and JSON parse errors are reported, then
 * rethrown with the parser's message.
 */
package seat.code.galnotec.api.credits

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.credits.model.CreditsBalanceApiModel
import seat.code.galnotec.api.credits.model.CreditsPackApiModel

internal class CreditsRetrofitApi(
  private val service: CreditsRetrofitService,
) : CreditsApi {

  // Network failures map to "500", unparseable responses to "1001".
  override val balance: CreditsBalanceApiModel
    get() {
      return try {
        service.getCreditsBalance().execute().body()!!
      } catch (e: IOException) {
        throw AppException("500")
      } catch (e: JsonDataException) {
        // Only parse errors are reported; I/O errors are rethrown without reporting.
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
      }
    }

  /**
   * Same mapping as balance; each read fetches the whole pack list again.
   */
  override val packs: List<CreditsPackApiModel>
    get() {
      return try {
        service.getCreditPacks().execute().body()!!
      } catch (e: IOException) {
        throw AppException("500")
      } catch (e: JsonDataException) {
        reportException(e, exceptionReporter)
        throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message.orEmpty())
      }
    }
}
