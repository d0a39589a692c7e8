/*
 * Translates the API's missing-requirement enum into the app's UserPermissions.MissingRequirement,
 * matching each constant to the model constant of the same name. The when is used as an expression
 * with no else branch, so it must cover every API constant, and adding one breaks compilation
 * until a branch is written here. UNKNOWN is the one case with no model counterpart and yields
 * null.
 */
package app.mapper

import app.model.UserPermissions
import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel.MissingRequirement

/**
 * The return type is nullable only because of UNKNOWN. For example, MISSING_ID_CARD gives
 * UserPermissions.MissingRequirement.MISSING_ID_CARD, and PROFILE_REJECTED gives PROFILE_REJECTED,
 * so callers must drop or handle null results.
 */
fun MissingRequirement.toMissingRequirement(): UserPermissions.MissingRequirement? {
    return when (this) {
        MissingRequirement.DRIVING_LICENSE_PENDING_VERIFICATION -> UserPermissions.MissingRequirement.DRIVING_LICENSE_PENDING_VERIFICATION
        MissingRequirement.ID_CARD_PENDING_VERIFICATION -> UserPermissions.MissingRequirement.ID_CARD_PENDING_VERIFICATION
        MissingRequirement.MINIMUM_CREDITS_NOT_MET -> UserPermissions.MissingRequirement.MINIMUM_CREDITS_NOT_MET
        MissingRequirement.MISSING_DRIVING_LICENSE -> UserPermissions.MissingRequirement.MISSING_DRIVING_LICENSE
        MissingRequirement.MISSING_ID_CARD -> UserPermissions.MissingRequirement.MISSING_ID_CARD
        MissingRequirement.MISSING_PAYMENT_METHOD -> UserPermissions.MissingRequirement.MISSING_PAYMENT_METHOD
        MissingRequirement.MISSING_SELF_PORTRAIT -> UserPermissions.MissingRequirement.MISSING_SELF_PORTRAIT
        MissingRequirement.MISSING_SIGNED_LETTER -> UserPermissions.MissingRequirement.MISSING_SIGNED_LETTER
        MissingRequirement.NO_ACTIVE_PASS -> UserPermissions.MissingRequirement.NO_ACTIVE_PASS
        MissingRequirement.NO_ACTIVE_SUBSCRIPTION -> UserPermissions.MissingRequirement.NO_ACTIVE_SUBSCRIPTION
        MissingRequirement.LICENSE_DOES_NOT_ALLOW_VEHICLE_TYPE -> UserPermissions.MissingRequirement.LICENSE_DOES_NOT_ALLOW_VEHICLE_TYPE
        MissingRequirement.SELF_PORTRAIT_PENDING_VERIFICATION -> UserPermissions.MissingRequirement.SELF_PORTRAIT_PENDING_VERIFICATION
        MissingRequirement.SIGNED_LETTER_PENDING_VERIFICATION -> UserPermissions.MissingRequirement.SIGNED_LETTER_PENDING_VERIFICATION
        MissingRequirement.PROFILE_BLOCKED -> UserPermissions.MissingRequirement.PROFILE_BLOCKED
        MissingRequirement.PROFILE_INCOMPLETE -> UserPermissions.MissingRequirement.PROFILE_INCOMPLETE
        MissingRequirement.PROFILE_PENDING_VERIFICATION -> UserPermissions.MissingRequirement.PROFILE_PENDING_VERIFICATION
        MissingRequirement.PROFILE_REJECTED -> UserPermissions.MissingRequirement.PROFILE_REJECTED
        // An unrecognised requirement produces no model value at all rather than an UNKNOWN model
        // constant.
        MissingRequirement.UNKNOWN -> null
    }
}
