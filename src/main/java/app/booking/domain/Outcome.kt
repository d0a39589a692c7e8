package app.booking.domain

/**
 * Closed set of singleton results. A `when` over Outcome is exhaustive without `else` only while
 * it lists every object here.
 */
sealed class Outcome {
    object FirstOutcome : Outcome()
    object SecondOutcome : Outcome()
    object ThirdOutcome : Outcome()

    object FourthOutcome : Outcome()
    object FifthOutcome : Outcome()
    object SixthOutcome : Outcome()
    object SeventhOutcome : Outcome()

    object EighthOutcome : Outcome()
    object NinthOutcome : Outcome()
    object TenthOutcome : Outcome()

    object EleventhOutcome : Outcome()
    object TwelfthOutcome : Outcome()
    object ThirteenthOutcome : Outcome()
    object FourteenthOutcome : Outcome()

    object FifteenthOutcome : Outcome()
    object SixteenthOutcome : Outcome()
    object SeventeenthOutcome : Outcome()

    object EighteenthOutcome : Outcome()
}
