package sso

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import app.di9.AppDi as CountryDi
import androidx.lifecycle.viewModelScope
import app.country.viewmodel.SelectCountryViewModel
import app.country2.SelectCountryEvent
import app.country2.SelectCountrySingleEvent
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import standin.composeRoots
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import standin.semanticsTree

/**
 * SSO complete account: the `sso-complete-account` link opens the form, and its country code field opens
 * the country picker (SelectCountryComponent over SelectCountryViewModel in the country codes container app.di9),
 * which loads the countries with their calling codes and hands back the one picked; with a country code and both boxes
 * ticked, Continue stays disabled for a phone that is no number and is enabled for a valid one; back closes the screen.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class SsoCompleteAccountScreenTest {

    @Test
    fun theCountryCodeFieldOpensThePickersSearch() {
        openPicker(open())
    }

    @Test
    fun aPhoneThatIsNoNumberKeepsContinueDisabledAndAValidOneEnablesIt() {
        val activity = open()
        acceptWithSpain(activity)

        val phone = semanticsNodes(activity.window.decorView).first { "Phone number" in semanticsTexts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
        fun continueEnabled(number: String): Boolean {
            phone.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(number))
            runMainLooperUntil(frames = true) { semanticsNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == number } }
            return semanticsNodes(activity.window.decorView).first { semanticsTexts(it) == listOf("Continue") && it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config.getOrNull(SemanticsProperties.Disabled) == null
        }
        assertEquals(false, continueEnabled("abc"))
        assertEquals(true, continueEnabled("600111222"))
    }

    /**
     * A registration that fails (the stand-in refuses it without the provider's tokens) shows "This is taking too
     * long": "Try again" closes the dialog and leaves the form to send again, "Cancel" closes the screen.
     */
    @Test
    fun theTimeoutDialogsTryAgainRetriesAndCancelCloses() {
        val activity = open()
        acceptWithSpain(activity)
        val phone = semanticsNodes(activity.window.decorView).first { "Phone number" in semanticsTexts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
        phone.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("600111222"))
        fun dialogButton(label: String) = windows().filter { it != activity.window.decorView }.flatMap { semanticsNodes(it) }
            .firstOrNull { semanticsTexts(it) == listOf(label) && it.config.getOrNull(SemanticsActions.OnClick) != null }

        tap { semanticsNodes(activity.window.decorView).firstOrNull { semanticsTexts(it) == listOf("Continue") && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        tap { dialogButton("Try again") }
        runMainLooperUntil(frames = true) { dialogButton("Try again") == null }
        assertEquals(false, activity.isFinishing)

        tap { semanticsNodes(activity.window.decorView).firstOrNull { semanticsTexts(it) == listOf("Continue") && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        tap { dialogButton("Cancel") }
        runMainLooperUntil { activity.isFinishing }
    }

    /** Picks +34 in the country picker and accepts both the terms and the privacy policy. */
    internal fun acceptWithSpain(activity: Activity) {
        openPicker(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Spain"))
        tap { windows().flatMap { semanticsNodes(it) }.lastOrNull { "Spain" in semanticsTexts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        runMainLooperUntil(frames = true) { semanticsNodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "+34" } }
        semanticsNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        runMainLooperUntil(frames = true) {
            semanticsNodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } == listOf(ToggleableState.On, ToggleableState.On)
        }
    }

    /** The screen follows its view model's navigation commands: back closes the screen. */
    @Test
    fun backClosesTheScreen() {
        val activity = open()
        tap { semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "back" } }
        runMainLooperUntil { activity.isFinishing }
    }

    private fun open(): Activity {
        val app = ApplicationProvider.getApplicationContext<GalnoTecApplication>()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://sso-complete-account")).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get()
    }

    /** Opens the country picker with the country code field's icon, and gives its search field once the countries are loaded. */
    private fun openPicker(activity: Activity): SemanticsNode {
        // The country code field's icon opens the picker.
        var icon: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { texts(activity.window.decorView).toString() }) {
            icon = semanticsNodes(activity.window.decorView).firstOrNull { "Country code" in semanticsTexts(it) && it.config.getOrNull(SemanticsProperties.EditableText) != null }
                ?.let { field -> semanticsTree(field).drop(1).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            icon != null
        }
        icon!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The picker's sheet shows its search field, enabled once the countries are loaded.
        var search: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "${windows().size} windows" }) {
            search = windows().filter { it != activity.window.decorView }.flatMap { semanticsNodes(it) }
                .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
            search != null
        }
        return search!!
    }

    /** Taps the node that [node] finds, once the windows, laid out as a frame would, show it. */
    @OptIn(ExperimentalComposeUiApi::class)
    internal fun tap(node: () -> SemanticsNode?) {
        var found: SemanticsNode? = null
        runMainLooperUntil(frames = true) {
            windows().flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
            found = node()
            found != null
        }
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun thePickerLoadsTheCountriesWithTheirPrefixesAndHandsBackTheOnePicked() {
        val viewModel = CountryDi.di.direct.instance<SelectCountryViewModel>()
        var state = viewModel.uiState.value
        val collecting = viewModel.viewModelScope.launch { viewModel.uiState.collect { state = it } }
        runMainLooperUntil(state = { "$state" }) { !state.isLoading }
        collecting.cancel()

        val spain = state.filterCountries("spain").single()
        assertEquals("+34" to "ES", spain.phoneCode to spain.countryCodeISO3166)
        viewModel.handleEvent(SelectCountryEvent.CountrySelected(spain))
        var picked: SelectCountrySingleEvent? = null
        runMainLooperUntil { picked = viewModel.singleEvent.value?.consume(); picked != null }
        assertEquals(SelectCountrySingleEvent.CountrySelected(spain), picked)
    }

    /** The root views of every window on the screen: the activity's and the picker's sheet. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun texts(view: View): List<String> = semanticsNodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}
