package stops

import usecase.Chargeable

/** Why no stations could be listed. */
sealed class StopSelection : Chargeable {
    /** The stations could not be loaded. */
    object StopSelectionEmpty : StopSelection()
}
