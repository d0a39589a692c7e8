package app.kyc.ui

import document.DocumentRequestType
import registration.document.toDocumentType

/**
 * @param documents Documents offered in the KYC flow.
 * @param changeToManualFlow Called to switch to the manual flow.
 * @param usage Request type the KYC flow is started for.
 */
data class KycScreenInputData(
	val documents: List<String>,
	val changeToManualFlow: () -> Unit,
	val usage: DocumentRequestType,
) {
	/**
	 * Getter without a backing field, recomputed on each read; body properties stay out of equals,
	 * hashCode and copy.
	 */
	val usageType get() = usage.toDocumentType()
}
