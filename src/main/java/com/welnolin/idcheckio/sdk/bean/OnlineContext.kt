/*
 * Holds the uids of an online session, readable by anyone but settable only inside the module.
 * Instances are built directly, from a pair of reference uids, or from JSON text whose keys match
 * those the toJson extension writes. Equality, hashing and copy use only the five uids and the
 * liveness status, so ipsSession and onboardingType never affect comparisons and are reset in a
 * copy.
 */
package com.welnolin.idcheckio.sdk.bean

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

/**
 * Class containing the uids of an online session.
 */
class OnlineContext @JvmOverloads constructor(
        folderUid: String? = null,
        taskUid: String? = null,
        documentUid: String? = null,
        referenceDocUid: String? = null,
        referenceTaskUid: String? = null,
        livenessStatus: LivenessStatus? = null) : Serializable {

    /**
     * Public read, internal write: code outside the module sees the value but cannot change it,
     * and the same holds for each property below.
     */
    var folderUid: String? = folderUid
        internal set

    var taskUid: String? = taskUid
        internal set

    var documentUid: String? = documentUid
        internal set

    var referenceDocUid: String? = referenceDocUid
        internal set

    var referenceTaskUid: String? = referenceTaskUid
        internal set

    var livenessStatus: LivenessStatus? = livenessStatus
        internal set

    @Suppress("unused")
    internal var ipsSession = false

    @Suppress("unused")
    internal var onboardingType: OnboardingType? = null

    /**
     * Copies only the constructor values, so ipsSession and onboardingType fall back to false and
     * null in the new instance.
     */
    internal fun copy() = OnlineContext(folderUid, taskUid, documentUid, referenceDocUid, referenceTaskUid, livenessStatus)

    /**
     * The two internal flags are ignored here and in hashCode, so contexts differing only in them
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OnlineContext

        if (folderUid != other.folderUid) return false
        if (taskUid != other.taskUid) return false
        if (documentUid != other.documentUid) return false
        if (referenceDocUid != other.referenceDocUid) return false
        if (referenceTaskUid != other.referenceTaskUid) return false
        if (livenessStatus != other.livenessStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = folderUid?.hashCode() ?: 0
        result = 31 * result + (taskUid?.hashCode() ?: 0)
        result = 31 * result + (documentUid?.hashCode() ?: 0)
        result = 31 * result + (referenceDocUid?.hashCode() ?: 0)
        result = 31 * result + (referenceTaskUid?.hashCode() ?: 0)
        result = 31 * result + (livenessStatus?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * @param referenceDocUid The unique ID of the reference document
         * @param referenceTaskUid The unique ID of the task of the reference document
         * @return an OnlineContext instance
         */
        @Suppress("unused")
        @JvmStatic
        fun createFrom(referenceDocUid: String?, referenceTaskUid: String?) = OnlineContext(referenceDocUid = referenceDocUid, referenceTaskUid = referenceTaskUid)

        /**
         * Parses a JSON string into an OnlineContext; empty uids become null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createFrom(json: String): OnlineContext {
            // Throws JSONException if the text is not a JSON object.
            val jsonObject = JSONObject(json)
            // A missing or null uid key gives null, and an empty string is mapped to null too. For
            // liveness, opt returns null for a missing key and JSONObject.NULL, whose text is
            // "null", for an explicit null, so both become null; any other value must be a
            // LivenessStatus constant name or valueOf throws IllegalArgumentException.
            return OnlineContext(
                    if (!jsonObject.isNull(FOLDER_UID)) jsonObject.getString(FOLDER_UID).let { if (it.isNotEmpty()) it else null } else null,
                    if (!jsonObject.isNull(TASK_UID)) jsonObject.getString(TASK_UID).let { if (it.isNotEmpty()) it else null } else null,
                    if (!jsonObject.isNull(DOCUMENT_UID)) jsonObject.getString(DOCUMENT_UID).let { if (it.isNotEmpty()) it else null } else null,
                    if (!jsonObject.isNull(REFERENCE_DOC_UID)) jsonObject.getString(REFERENCE_DOC_UID).let { if (it.isNotEmpty()) it else null } else null,
                    if (!jsonObject.isNull(REFERENCE_TASK_UID)) jsonObject.getString(REFERENCE_TASK_UID).let { if (it.isNotEmpty()) it else null } else null,
                    jsonObject.opt(LIVENESS_STATUS)?.run { if (toString() == "null") null else this }
                            ?.run { LivenessStatus.valueOf(toString()) })
        }
    }
}
