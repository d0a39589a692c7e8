package res

/** The trip onboarding screen's layout. */
object Layouts {
    val talvaDex: Int = R.layout.trip_onboarding
}
