package requisites

/**
 * Sealed: subclasses must share this package and module; None and TorreTixSent are the ones here.
 */
sealed class Requisite() {

    object None : Requisite()

    object TorreTixSent : Requisite()
}
