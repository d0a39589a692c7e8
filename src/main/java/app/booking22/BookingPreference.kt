/*
 * Named preference: a PreferenceName with its string value; getEmpty() returns one shared instance
 * named UNKNOWN instead of a fresh one per call.
 */
package app.booking22

data class BookingPreference(
  val name: PreferenceName,
  val value: String
) {
  enum class PreferenceName {
    ENGINE_TYPE, MODEL, UNKNOWN
  }

  companion object {
    private val EMPTY = BookingPreference(PreferenceName.UNKNOWN, "")

    @JvmStatic
    fun getEmpty(): BookingPreference = EMPTY
  }
}
