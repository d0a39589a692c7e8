/*
 * Extension functions turn single sign-on API responses (session tokens, the sign-out intent, an
 * identity provider's configuration) into app types, and turn app requests (authorization
 * response, mobile configuration, user registration) into API models. Each conversion copies
 * fields one to one. Enum values that have no constant of the same name on the other side become
 * that side's UNKNOWN constant instead of failing.
 */
package ssomapper

import app.model.SignOutData
import app.model.SsoProvider
import app.model.SsoType
import app.session3.SsoSession
import app.sso2.SSOAuthorizationResponse
import app.sso2.SSOMobileConfiguration
import app.sso2.SSORegisterUser
import seat.code.galnotec.api.projectconfiguration.model.IdentityProviderMobileConfigurationApiModel
import seat.code.galnotec.api.sso.model.CydaZaResponseApiModel
import seat.code.galnotec.api.sso.model.SSOAuthorizationResponseApiModel
import seat.code.galnotec.api.sso.model.SSOMobileConfigurationApiModel
import seat.code.galnotec.api.sso.model.SSONameApiModel
import seat.code.galnotec.api.sso.model.SSORegisterUserApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel
import seat.code.galnotec.api.sso.model.SSOWebIntentApiModel

/**
 * Single sign-on models between the REST layer and the app; enums are matched by constant name.
 */
fun CydaZaResponseApiModel.toDomain(): SsoSession = SsoSession(userId, email, accessToken, refreshToken, idToken)

/**
 * The sign-out data carries only the intent from the API model.
 */
fun SSOWebIntentApiModel.toDomain(): SignOutData = SignOutData(intent)

/**
 * type and name are looked up by constant name. For example, an API type whose constant does not
 * exist in SsoType yields SsoType.UNKNOWN, and the same holds for the provider name with
 * SsoProvider.
 */
fun IdentityProviderMobileConfigurationApiModel.toIdentityProviderConfig(): SSOMobileConfiguration =
    SSOMobileConfiguration(
        clientId = clientId,
        allowedScopes = allowedScopes,
        authorizeUrl = authorizeUrl,
        logoutUrl = logoutUrl,
        type = SsoType.entries.firstOrNull { it.name == type.name } ?: SsoType.UNKNOWN,
        name = SsoProvider.entries.firstOrNull { it.name == name.name } ?: SsoProvider.UNKNOWN,
    )

/**
 * The authorization response is passed through as the API model's only value.
 */
fun SSOAuthorizationResponse.toApiModel(): SSOAuthorizationResponseApiModel =
    SSOAuthorizationResponseApiModel(authorizationResponse)

/**
 * The provider name is not carried into the API model; only the type is converted, through the
 * private mapping below.
 */
fun SSOMobileConfiguration.toApiModel(): SSOMobileConfigurationApiModel =
    SSOMobileConfigurationApiModel(clientId, allowedScopes, authorizeUrl, logoutUrl, type.toApiModel())

/**
 * The three consent flags and the phone data are copied as given, without checks.
 */
fun SSORegisterUser.toApiModel(): SSORegisterUserApiModel =
    SSORegisterUserApiModel(
        countryCode = countryCode,
        phoneNumber = phoneNumber,
        termsAndConditionsAccepted = termsAndConditionsAccepted,
        privacyPolicyAccepted = privacyPolicyAccepted,
        marketingCommunicationsAccepted = marketingCommunicationsAccepted,
        identityProvider = identityProvider.toApiModel(),
    )

/**
 * This is the reverse of the lookup in toIdentityProviderConfig: an app type whose constant name
 * is missing from the API enum is sent as SSOTypeApiModel.UNKNOWN.
 */
private fun SsoType.toApiModel(): SSOTypeApiModel =
    SSOTypeApiModel.entries.firstOrNull { it.name == name } ?: SSOTypeApiModel.UNKNOWN
