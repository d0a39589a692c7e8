/*
 * Defines a Kodein module where requests for ResultLauncherBinder and for QrScanner both get a
 * newly built QrScanner each time, with silent overrides disallowed.
 */
package app.di.scanner

import app.launcher.ResultLauncherBinder
import app.qrscanner.QrScanner
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

object ScannerModuleHolder {
    val scannerModule = DI.Module("ScannerModule",/*allowSilentOverride*/false,) {
        bind<ResultLauncherBinder>() with provider { QrScanner() }
        bind<QrScanner>() with provider { QrScanner() }
    }
}
