/*
 * Keeps a private default string in its companion object; the class declares nothing else.
 */
package network.interceptor

internal class PluginDefaults {

    companion object {
        private val DEFAULT_VALUE: String = ""
    }
}
