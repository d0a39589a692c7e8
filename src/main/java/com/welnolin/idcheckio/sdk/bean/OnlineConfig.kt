package com.welnolin.idcheckio.sdk.bean

import com.welnolin.idcheckio.sdk.interfaces.cis.CISType

import java.io.Serializable

/**
 * class containing online OnlineConfig settings
 * @param isReferenceDocument defines whether the document to add to the folder is a reference document
 * @param cisType type of the document to create storing in CIS
 * @param folderUid a folderUid to reuse an existing folder without create a new one
 * @param biometricConsent defines whether to grant the biometric consent to the end-user
 * @param enableManualAnalysis enable or disable the analysis retrieval by certified operator.
 */
class OnlineConfig(
    var isReferenceDocument: Boolean = false,
    var cisType: CISType? = null,
    var folderUid: String? = null,
    var biometricConsent: Boolean? = null,
    var enableManualAnalysis: Boolean = false
) : Serializable {
    /**
     * isIpsSession is not a constructor parameter and is left out of toString, yet equals and
     * hashCode compare it, so two configs that print the same can be unequal.
     */
    internal var isIpsSession = false

    override fun toString(): String {
        return "OnlineConfig(isReferenceDocument=$isReferenceDocument, cisType=$cisType, folderUid=$folderUid, " +
                "enableManualAnalysis=$enableManualAnalysis, biometricConsent=$biometricConsent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OnlineConfig

        if (isReferenceDocument != other.isReferenceDocument) return false
        if (cisType != other.cisType) return false
        if (folderUid != other.folderUid) return false
        if (enableManualAnalysis != other.enableManualAnalysis) return false
        if (isIpsSession != other.isIpsSession) return false
        if (biometricConsent != other.biometricConsent) return false

        return true
    }

    /**
     * Uses the same fields as equals. All fields are mutable, so changing one after storing the
     * config in a hash set or map breaks lookup.
     */
    override fun hashCode(): Int {
        var result = isReferenceDocument.hashCode()
        result = 31 * result + (cisType?.hashCode() ?: 0)
        result = 31 * result + (folderUid?.hashCode() ?: 0)
        result = 31 * result + enableManualAnalysis.hashCode()
        result = 31 * result + isIpsSession.hashCode()
        result = 31 * result + (biometricConsent?.hashCode() ?: 0)
        return result
    }

}
