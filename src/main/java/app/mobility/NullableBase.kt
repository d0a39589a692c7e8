/*
 * Serializable sealed hierarchy with exactly two singleton cases: Null and Initial.
 */
package app.mobility

import java.io.Serializable

sealed class NullableBase : Serializable {
    object Null : NullableBase()
    object Initial : NullableBase()
}
