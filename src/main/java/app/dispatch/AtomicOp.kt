/*
 * Abstract operation applied by perform; toString gives its simple name and hex address.
 */
package app.dispatch

import coroutines.DebugStrings

abstract class AtomicOp {
    override fun toString(): String = DebugStrings.simpleName(this) + "@" + DebugStrings.hexAddress(this)
    abstract fun perform(affected: Any?): Any?

}
