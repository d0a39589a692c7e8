/*
 * Converts between the stored session type and LoginMethod in both directions. A missing stored
 * value reads as DEFAULT, so a null round-trips to PersistedSessionType.DEFAULT rather than back
 * to null.
 */
package app.mapper

import app.model.LoginMethod
import seat.code.galnotec.storage.model.PersistedSessionType

fun PersistedSessionType?.toSessionType(): LoginMethod = when(this) {
    null,
    PersistedSessionType.DEFAULT ->   LoginMethod.DEFAULT
    PersistedSessionType.SSO_OAUTH -> LoginMethod.SSO_OAUTH
}

fun LoginMethod.toPersistedSessionType(): PersistedSessionType = when(this) {
    LoginMethod.DEFAULT -> PersistedSessionType.DEFAULT
    LoginMethod.SSO_OAUTH -> PersistedSessionType.SSO_OAUTH
}
