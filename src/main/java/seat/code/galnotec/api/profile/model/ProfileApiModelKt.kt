/*
 * Lists document resources included in the profile's enclosing JSON:API response.
 */
@file:JvmName("ProfileApiModelKt")

package seat.code.galnotec.api.profile.model

fun ProfileApiModel.getDocuments(): List<ProfileDocumentApiModel> =
    getDocument().included.filterIsInstance<ProfileDocumentApiModel>()
