/*
 * Personal data fields that a configuration field item can name: name, surname, birth date,
 * address, or UNKNOWN.
 */
package app.projectconfig.domain

enum class PersonalDataField {
    NAME,
    SURNAME,
    BIRTH_DATE,
    ADDRESS,
    UNKNOWN
}
