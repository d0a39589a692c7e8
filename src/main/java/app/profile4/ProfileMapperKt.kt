/*
 * Maps a JSON:API profile resource to a `Profile2`, taking the email from the first user resource
 * in the document's included list.
 */
package app.profile4

import app.contact.Profile2
import jsonapi.JsonApiResource
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.UserApiModel

private fun findUser(collection: Collection<JsonApiResource>): UserApiModel? {
    // Because the cast is nullable, a missing user resource yields null rather than an exception.
    return collection.find { it is UserApiModel } as UserApiModel?
}

private fun extractEmail(document: JsonApiResource): String? {
    return findUser(document.document.included)?.email
}

fun ProfileApiModel.toProfile(): Profile2 {
    return Profile2(
        identifier = userId,
        email = extractEmail(this),
    )
}
