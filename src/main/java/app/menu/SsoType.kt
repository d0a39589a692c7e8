/*
 * The sign-on kind held in NotAuthorizedUser.ssoType, with NONE as the third option.
 */
package app.menu

internal enum class SsoType {
  CUPRA_ID,
  SCANIA_ID,
  NONE
}
