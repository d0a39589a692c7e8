/*
 * Effect, a sealed Chargeable base, has five singleton subclasses.
 */
package app.screen2

import usecase.Chargeable

sealed class Effect : Chargeable {
    object Navigate : Effect()
    object Toast : Effect()
    object Dialog2 : Effect()
    object Haptic : Effect()
    /**
     * Inside Effect, the bare name Nothing means this object, not kotlin.Nothing.
     */
    object Nothing : Effect()
}
