package injection

import androidx.fragment.app.Fragment
import app.di8.appDi
import org.kodein.di.DI

/** The application's DI container, as seen from a fragment. */
val Fragment.diGraph: DI
    get() = appDi
