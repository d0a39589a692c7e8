/*
 * Enumerates the kinds of profile field, with UNKNOWN alongside the named kinds.
 */
package app.profile

enum class ProfileFieldType {
    NAME,
    SURNAME,
    BIRTH_DATE,
    ADDRESS,
    UNKNOWN
}
