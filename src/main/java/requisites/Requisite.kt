package requisites

/**
 * Sealed: subclasses must share this package and module; None is the only one here.
 */
sealed class Requisite() {

    object None : Requisite()
}
