/*
 * Implements KycApi by running each KycRetrofitService call synchronously, so the calling thread
 * blocks, and by turning failures into AppException. All four methods follow the same pattern. An
 * IOException from execute() becomes AppException("500"). A Moshi JsonDataException is first
 * passed to reportException and then rethrown as UNPROCESSABLE_ENTITY with its message, or an
 * empty string when the message is null.
 */
package seat.code.galnotec.api.kyc

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.kyc.model.KycProcessApiModel
import seat.code.galnotec.api.kyc.model.KycProcessApiModel.Status.REQUESTED
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel.ProcessDocument
import seat.code.galnotec.api.kyc.model.KycProcessesApiModel.Usage
import seat.code.galnotec.api.kyc.model.KycProcessesInfoApiModel
import seat.code.galnotec.api.kyc.model.KycSupportedDocumentsApiModel

class KycRetrofitApi(
    private val service: KycRetrofitService,
) : KycApi {

    override fun getKycProcessInfo(
        usage: Usage,
        processDocuments: List<ProcessDocument>,
    ): KycProcessesInfoApiModel {
        try {
            // Builds the request body from the usage and documents. The !! assumes a body is
            // present, so a null body throws NullPointerException, which neither catch block
            // handles.
            return service.getKycProcessInfo(
                KycProcessesApiModel.create(usage, processDocuments)
            ).execute().body()!!
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            // Only parsing failures are reported before rethrowing; IO failures are not.
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    override fun completeKycProcess(
        processId: String,
    ) {
        try {
            // The Response is discarded, so an HTTP error status returns normally. Only IO and
            // JSON failures throw here.
            service.completeKycProcess(processId).execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    override fun getRequestedKycProcesses(): KycProcessApiModel {
        try {
            // Filters the list to processes whose status is REQUESTED.
            return service.getKycProcesses(REQUESTED).execute().body()!!
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    override fun getSupportedKycDocuments(): KycSupportedDocumentsApiModel {
        try {
            return service.getSupportedKycDocuments().execute().body()!!
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }
}
