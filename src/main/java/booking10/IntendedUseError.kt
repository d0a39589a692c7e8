package booking10

import usecase.Chargeable

/**
 * The stored intended use (personal or business) could not be read, so no estimate was asked for.
 */
object IntendedUseError : Chargeable
