package app.di12

import org.kodein.di.DI

/**
 * The booking module of the main screen's container: credits, passes and whether the user may book.
 */
object BookingModule {

    fun getModule(): DI.Module = booking16.module
}
