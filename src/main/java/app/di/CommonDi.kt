package app.di

import app.di8.AppDi
import org.kodein.di.DI

/**
 * The app's root container, which the sheets of the main screen resolve their presenters from.
 */
val commonDi: DI get() = AppDi.getAppDi()
