package app.screen2

import usecase.Chargeable

/**
 * Nine themes, each a Chargeable singleton, and an exhaustive when must list all nine.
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
}
