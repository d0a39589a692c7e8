/*
 * Wraps the API's SSO intent value in SignOutData unchanged.
 */
package app.mapper

import app.model.SignOutData
import seat.code.galnotec.api.sso.model.SSOWebIntentApiModel

fun SSOWebIntentApiModel.toSsoWebIntent(): SignOutData =
    SignOutData(intent)
