/*
 * Sealed Badge class whose sole subclass in this file is Count.
 */
package app.screen2

sealed class Badge {
    object Count : Badge()
}
