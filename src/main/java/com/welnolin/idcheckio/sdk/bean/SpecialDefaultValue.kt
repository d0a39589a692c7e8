/*
 * Collects default values keyed by a type string through a chained builder and exposes them as a
 * read-only Map once built.
 */
package com.welnolin.idcheckio.sdk.bean

import java.util.HashMap

class SpecialDefaultValue {

    val specialCases: Map<String, Any>

    private constructor(builder: Builder) {
        specialCases = builder.specialCases
    }

    class Builder {

        val specialCases: MutableMap<String, Any> = HashMap()

        fun addToMap(type : String, default_value : Any) : Builder{
            // A repeated type replaces its earlier value.
            specialCases[type] = default_value
            return this
        }

        fun build(): SpecialDefaultValue {
            return SpecialDefaultValue(this)
        }
    }
}
