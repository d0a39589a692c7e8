/*
 * Loads the remote project configuration and returns the documents to show at registration, each
 * mapped to a RemoteDocumentConfiguration. The fetch, filtering and mapping run on the injected
 * dispatcher. After that, the ValueFormat carried by a failure is turned into a document error.
 */
package app.kyc2

import result.Result2
import app.kyc.DocumentCatalog
import app.kyc.RemoteDocumentConfiguration
import app.kyc.RemoteDocumentsError
import app.kyc.mapper.DocumentMapper
import app.projectconfig.domain.DocumentType2
import app.projectconfig.domain.ValueFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remoteconfig.GetRemoteProjectConfigurationUseCase

internal class GetRemoteDocumentsInRegistrationUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(): Result2<Any, List<RemoteDocumentConfiguration>>  =
        withContext(ioDispatcher) {
            when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
                is Result2.Failure -> result
                is Result2.Success -> Result2.Success(
                    result.value.documents.filter {
                        // A document is kept only if it is flagged visible in registration and its
                        // type is known. Kept documents stay in the remote list's order.
                        it.visibleInRegistration && it.type != DocumentType2.UNKNOWN
                    }.map {
                        DocumentMapper.map(it)
                    }
                )
            }
        }.run {
            // A success list is rewrapped unchanged, and only failures are rewritten.
            when(this){
                is Result2.Failure -> Result2.Failure(
                    when (value) {
                        // Number becomes DocumentCatalog and every other listed format becomes
                        // RemoteDocumentsError. Adding a ValueFormat entry makes this when
                        // non-exhaustive, so it will not compile until the new entry is mapped
                        // here.
                        ValueFormat.Number -> DocumentCatalog
                        ValueFormat.Email,
                        ValueFormat.DateValue,
                        ValueFormat.Phone,
                        ValueFormat.Text,
                        -> RemoteDocumentsError
                    }
                )
                is Result2.Success -> Result2.Success(this.value)
            }
        }

}
