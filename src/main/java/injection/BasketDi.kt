package injection

import app.basket.di.AppDiHolder
import org.kodein.di.DI

/** The basket screens' container. */
fun basketDi(): DI = AppDiHolder.instance().di
