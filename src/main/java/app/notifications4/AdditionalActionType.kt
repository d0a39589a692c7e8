/*
 * Names the extra notification actions, and parse needs an exact constant name, since valueOf
 * throws on any other string.
 */
package app.notifications4

enum class AdditionalActionType {
    RETURN_PHYSICAL_KEYS,
    DEFAULT;

    companion object {
        fun parse(value: String): AdditionalActionType =
            valueOf(value)
    }
}
