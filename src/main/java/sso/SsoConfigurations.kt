package sso

import app.sso2.SSOMobileConfiguration

/**
 * The identity providers the backend offers for single sign-on.
 */
data class SsoConfigurations(val configurations: List<SSOMobileConfiguration>)
