/*
 * Declares the blocking profile operations that callers use, with no Retrofit types in the
 * signatures.
 */
package seat.code.galnotec.api.profile

import java.io.File

import seat.code.galnotec.api.profile.model.CreateProfileApiModel
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.UpdateProfileApiModel

interface ProfileApi {
    /**
     * Returns the current profile or throws; there is no null result.
     */
    fun get(): ProfileApiModel
    fun post(profile: CreateProfileApiModel)
    fun update(profile: UpdateProfileApiModel)
    /**
     * documentId is passed on to build the upload part, together with the file.
     */
    fun patchDocument(documentId: String, file: File)
    fun postDocument(documentId: String, file: File)
}
