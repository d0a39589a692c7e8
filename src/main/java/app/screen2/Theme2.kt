/*
 * Seventeen Chargeable singletons share the sealed base Theme2, so a when over it must name all
 * seventeen or add else.
 */
package app.screen2

import usecase.Chargeable

/**
 * Nine themes and the sign-in error codes, each a Chargeable singleton.
 */
sealed class Theme2 : Chargeable {
    object Teal : Theme2()
    object Light : Theme2()
    object Pink : Theme2()
    object Dark : Theme2()
    object Grey : Theme2()
    object Green : Theme2()
    object Red : Theme2()
    object Amber : Theme2()
    object Blue : Theme2()
    /**
     * Code cases are plain objects that carry no numeric value field.
     */
    object Code103 : Theme2()
    object Code104 : Theme2()
    object Code117 : Theme2()
    object Code128 : Theme2()
    object Code131 : Theme2()
    object Code137 : Theme2()
    object Code2117 : Theme2()
    object SessionNotStored : Theme2()
}
