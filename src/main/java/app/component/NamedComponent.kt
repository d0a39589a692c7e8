/*
 * A Component that also exposes a name, which is empty unless overridden.
 */
package app.component

import core.Component

interface NamedComponent : Component {
    fun name(): String = ""
}
