/*
 * Tests a candidate binding type against a bound. Down accepts when its own type is a subtype of
 * the candidate. Up accepts when the candidate is a subtype of its type. ANY short-circuits both
 * checks.
 */
package collections

import types.BindingContext

sealed class TypeBound {

    abstract fun matches(other: BindingContext<*>): Boolean

    data class Down(
        val type: BindingContext<*>,
    ) : TypeBound() {

        // A bound on ANY matches every type.
        private val isAll: Boolean = type == BindingContext.ANY

        override fun matches(other: BindingContext<*>): Boolean = isAll || type.isSubtypeOf(other)
    }

    data class Up(
        val type: BindingContext<*>,
    ) : TypeBound() {

        override fun matches(other: BindingContext<*>): Boolean {
            // Here ANY is the candidate rather than the bound, so every Up bound accepts ANY.
            return other == BindingContext.ANY || other.isSubtypeOf(type)
        }
    }
}
