/*
 * Enumerates exactly two customer kinds, personal and corporate, for value matching.
 */
package booking5

enum class CustomerType {
    PERSONAL,
    CORPORATE,
}
