/*
 * Fixed set of four personal-data field kinds plus an UNKNOWN member.
 */
package seat.code.galnotec.storage.model

enum class PersistedFieldType {
    NAME,
    SURNAME,
    BIRTH_DATE,
    ADDRESS,
    UNKNOWN
}
