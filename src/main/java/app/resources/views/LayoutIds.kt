package app.resources.views

/** The QR trip screen's layout, the one its binding (app.loading.LoadingBinding) inflates. */
object LayoutIds {
    val selveTix = IntegerIds.firstId
}
