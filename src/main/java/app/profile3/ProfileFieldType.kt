/*
 * Kinds of profile field, with UNKNOWN as a separate named value.
 */
package app.profile3

enum class ProfileFieldType {
    NAME, SURNAME, BIRTH_DATE, ADDRESS, UNKNOWN;
}
