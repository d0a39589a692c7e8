/*
 * Sealed selection hierarchy with a single case, None, declared as an object.
 */
package domain.model

sealed class Selection {
    object None : Selection()
}
