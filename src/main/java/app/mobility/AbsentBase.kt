/*
 * Sealed hierarchy whose single singleton case, Absent, marks a missing value.
 */
package app.mobility

sealed class AbsentBase {
    object Absent : AbsentBase()
}
