/*
 * Converts stored anonymous tokens to AnonymousToken and back, copying projectCode, token and name
 * unchanged each way.
 */
package app.mapping

import app.mobility.AnonymousToken
import seat.code.galnotec.storage.model.PersistedAnonymousToken

fun PersistedAnonymousToken.toAnonymousToken() = AnonymousToken(
    projectCode = projectCode,
    token = token,
    name = name
)

fun AnonymousToken.toPersistedAnonymousToken() = PersistedAnonymousToken(
    projectCode = projectCode,
    token = token,
    name = name
)
