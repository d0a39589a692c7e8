package com.welnolin.idcheckio.sdk.interfaces

/** Receives what happens during a capture: camera list updates, results and errors. */
interface IdcheckioInteractionInterface {
    fun onIdcheckioInteraction(interaction: IdcheckioInteraction, data: Any?)
}
