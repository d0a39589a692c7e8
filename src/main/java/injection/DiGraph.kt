package injection

import androidx.fragment.app.Fragment
import app.card.di.cardModule
import app.di.scanner.ScannerModuleHolder
import app.di8.appDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

/** The application's DI container with the user card's screens, the scanner and the navigator, as seen from a fragment. */
val Fragment.diGraph: DI
    get() = cardScreensDi

private val cardScreensDi by lazy {
    DI {
        extend(appDi)
        importOnce(ScannerModuleHolder.scannerModule)
        importOnce(CoreNavigationModule.navigationModule)
        import(cardModule)
    }
}
