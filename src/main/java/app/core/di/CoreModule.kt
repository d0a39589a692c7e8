/*
 * Kodein DI module that builds the core formatting, countdown, credits-sheet, Bluetooth and
 * permission objects, starting from a Context that must be bound elsewhere in the same container.
 * Every binding here except one is a provider, so each lookup creates a fresh object. Only
 * PermissionHelper is a singleton shared by all lookups. Constructor arguments written as
 * instance() are resolved by the parameter's declared type, so a matching binding must exist in
 * the container.
 */
package app.core.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import app.bluetooth.BluetoothPermissions
import bluetoothoff.BluetoothOffNotifier
import app.countdown.AndroidCountDownTimer
import app.countdown.CountDownController
import app.countdown.CountDownScheduler
import app.credits.sheet.CreditsSheetController
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.format.DurationFormatter
import app.format.LocaleConfig
import app.format.PercentFormatter
import app.format.PhoneNumberFormatter
import app.format.RegionConfig
import app.format.ReleaseTimeFormatter
import app.format.TariffFormatter
import app.format.TripLimitFormatter
import app.format.ValidityPeriodFormatter
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import app.permission.PermissionHelper

val coreModule =
    DI.Module(
        name = "coreViewModule",
    ) {
        // Resources is read from the Context on every lookup, so it always follows whichever
        // Context the container holds.
        bindProvider<Resources> { instance<Context>().resources }
        bindProvider<CurrencyFormatter> { CurrencyFormatter() }
        bindProvider<PercentFormatter> { PercentFormatter() }
        // The resources are taken straight from the Context here rather than through the Resources
        // binding above.
        bindProvider<DurationFormatter> { DurationFormatter(instance<Context>().resources) }
        bindProvider<CountDownScheduler> { AndroidCountDownTimer() }
        bindProvider<CountDownController> { CountDownController(instance()) }
        bindProvider<DateFormatter> { DateFormatter() }
        bindProvider<PhoneNumberFormatter> { PhoneNumberFormatter() }
        bindProvider<LocaleConfig> { LocaleConfig() }
        bindProvider<RegionConfig> { RegionConfig() }
        // Each named argument is resolved by its parameter type, and since the bindings are
        // providers, each TariffFormatter gets its own new dependency objects.
        bindProvider<TariffFormatter> {
            TariffFormatter(
                currencyFormatter = instance(),
                timeFormatter = instance(),
                resources = instance()
            )
        }
        bindProvider<ValidityPeriodFormatter> {
            ValidityPeriodFormatter(
                dateFormatter = instance(),
                timeFormatter = instance(),
                resources = instance()
            )
        }
        bindProvider<TripLimitFormatter> {
            TripLimitFormatter(
                resources = instance()
            )
        }
        bindProvider<ReleaseTimeFormatter> {
            ReleaseTimeFormatter(
                currencyFormatter = instance(),
                resources = instance()
            )
        }
        bindProvider<CreditsFormatter> { CreditsFormatter() }
        bindProvider<CreditsSheetController> { CreditsSheetController() }
        bindProvider<BluetoothOffNotifier> { BluetoothOffNotifier(instance()) }
        bindProvider<BluetoothPermissions> {
            BluetoothPermissions(
                adapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val bm = instance<Context>().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                    bm.adapter
                } else {
                    BluetoothAdapter.getDefaultAdapter()
                },
                permissionCheckerWrapper = instance(),
                context = instance()
            )
        }
        // Kodein creates this instance lazily on the first lookup and returns that same object
        // afterwards.
        bindSingleton<PermissionHelper> {
            PermissionHelper()
        }
    }
