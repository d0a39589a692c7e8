/*
 * A sealed type with exactly one singleton value, so a when over it needs one branch.
 */
package app.contact

sealed class SingleContactType {

    object SingleContactTypeValue : SingleContactType()
}
