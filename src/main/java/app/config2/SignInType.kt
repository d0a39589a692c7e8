package app.config2

/**
 * The type of mechanism to log into the app.
 */
enum class SignInType {
    /**
     * Default value of SIGN_IN_AND_SIGN_UP_TYPE in AppConfigurationValues.
     */
    DEFAULT,

    SIGN_IN_AND_SSO,

    SSO,

    ALL,
}
