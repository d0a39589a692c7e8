/*
 * Drives the create-profile screen end to end against a BackendStandIn under Robolectric. The
 * custom Runner starts one backend for the whole class and puts its URL in the "backend.host"
 * property and the backend object itself in the BACKEND property. It also gives every test a
 * sandbox of its own. Each test calls newUserWithoutProfile to sign a fresh user up and in, then
 * openForm to launch CreateProfileActivity from its deep link and wait until the form fragment has
 * a view. From there the test drives views and uses waitFor to pump the main looper until a
 * condition holds.
 */
package createprofile

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import Ui.ProfileRepository
import auth.usecase.LoginUseCase2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import result.Result2
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignUpApiModel
import seat.code.galnotec.api.auth.model.SignUpConfirmationApiModel
import seat.code.galnotec.api.user.UserApi
import seat.code.galnotec.api.profile.ProfileApi
import seat.code.galnotec.api.profile.model.CreateProfileApiModel
import app.dialog.MessageDialogFragment
import extensions.toTag
import seat.code.galnotec.create.profile.view.CreateProfileActivity
import seat.code.galnotec.create.profile.view.CreateProfileFormFragment
import standin.backend.BackendStandIn
import sytanor.SytaNor
import java.lang.reflect.Method
import account.shownText
import standin.runMainLooperFor
import standin.runMainLooperUntil

/**
 * Create profile: for a signed-in user who has no profile yet the form's container resolves and the
 * form opens; a filled form is saved as the user's profile and closes the screen; a missing name is shown on the
 * form, and a profile that exists already is refused with the error dialog while the form stays open; back asks
 * "Do you want to cancel?", where "Keep going" stays on the form and Cancel signs out and opens the map.
 */
@RunWith(CreateProfileTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class CreateProfileTest {

    /**
     * Set by openForm to the last launched controller. aRecreatedFormStillAsksBeforeClosing
     * recreates the activity through it.
     */
    private var formController: ActivityController<CreateProfileActivity>? = null

    /**
     * The runner lives outside the per-test sandboxes, so its companion state lasts across tests
     * while the test class is loaded afresh each time.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            // The first test starts the backend, and every later test reuses the one kept in
            // backend.
            val standIn = backend ?: BackendStandIn().start().also { backend = it }
            // Both properties are set before super.beforeTest prepares the test's environment, so
            // they are already in place when it runs.
            System.setProperty("backend.host", standIn.baseUrl)
            // The test runs in the sandbox's class loader: it reads the mailed code through this property.
            System.getProperties()[BACKEND] = standIn
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /** A sandbox of its own for each test, so the app's session starts afresh. */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("createprofile.CreateProfileTest\$${method.name}").build()

        /**
         * Belongs to the runner's own class loader, which is why backend survives the per-test
         * sandboxes.
         */
        private companion object {
            var backend: BackendStandIn? = null
        }
    }

    /** Signs up and confirms [email] on the stand-in, selects its project and signs the new user in. */
    private fun newUserWithoutProfile(email: String) {
        // Signs up through the app's own UserApi, so the backend receives the same request the app
        // sends.
        appDi.direct.instance<UserApi>().signUp(
            SignUpApiModel(password = PASSWORD, email = email, locale = "en", countryCode = "+34", phoneNumber = "600000000",
                termsAndConditionsAccepted = true, privacyPolicyAccepted = true),
        )
        // Read as Any because the sandbox sees its own copy of BackendStandIn, and a cast to this
        // copy's type would fail. The method is therefore called by reflection.
        val backend = System.getProperties()[BACKEND]!!
        // confirmationCode returns the code the backend issued for this email's sign-up, which
        // confirmSignUp needs.
        val code = backend.javaClass.getMethod("confirmationCode", String::class.java).invoke(backend, email) as String
        appDi.direct.instance<AuthApi>().confirmSignUp(SignUpConfirmationApiModel(email = email, confirmationCode = code))
        // Selects the backend's known project by its constant code and name, so the configuration
        // load below asks for a project that exists.
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", BackendStandIn.PROJECT_NAME))
        // Login is the last step, so the user is signed in with no profile when the form opens.
        assertTrue(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
        assertTrue(appDi.direct.instance<LoginUseCase2>().login(email, PASSWORD) is Result2.Success)
    }

    /**
     * Returns the launched activity and the form only after the form's view exists.
     */
    private fun openForm(): Pair<FragmentActivity, CreateProfileFormFragment> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Restricts the deep link to this package. The assertion checks that the manifest maps the
        // link to CreateProfileActivity before the activity is built directly.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://create-profile")).setPackage(app.packageName)
        assertEquals(CreateProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // setup() moves the activity through create, start and resume, and the controller is kept
        // for a later recreate.
        val activity = Robolectric.buildActivity(CreateProfileActivity::class.java, intent).setup().also { formController = it }.get()
        var form: CreateProfileFormFragment? = null
        // The form can sit inside child fragments and may appear only after further looper work,
        // so this polls until it is found with a view.
        waitFor { find(activity.supportFragmentManager.fragments)?.takeIf { it.view != null }.also { form = it } != null }
        return activity to form!!
    }

    /**
     * Searches depth-first. At each level a direct CreateProfileFormFragment is chosen over
     * anything nested inside it, and the result is null when none exists anywhere.
     */
    private fun find(fragments: List<Fragment>): CreateProfileFormFragment? = fragments.firstNotNullOfOrNull {
        it as? CreateProfileFormFragment ?: find(it.childFragmentManager.fragments)
    }

    /**
     * Pumps the main looper until the condition holds, with a limit of 15 seconds.
     */
    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000) { condition() }

    /**
     * Fills every field with fixed values except the name, so each test varies only the name.
     */
    private fun CreateProfileFormFragment.fill(name: String) {
        val view = requireView()
        fun type(id: Int, text: String) = view.findViewById<EditText>(id).setText(text)
        type(profile.R.id.name, name)
        type(profile.R.id.surname, "Rider")
        // Clicking the birth date opens a DatePickerDialog, which is the latest dialog shown.
        view.findViewById<TextView>(profile.R.id.birth_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The month is zero-based, so 4 is May. The saved date is therefore "1990-05-12".
            updateDate(1990, 4, 12)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the picker's result reach the form before the remaining fields are typed.
        shadowOf(Looper.getMainLooper()).idle()
        type(profile.R.id.street, "Main street 1")
        type(profile.R.id.postal_code, "08001")
        type(profile.R.id.city, "Barcelona")
        type(profile.R.id.country, "Spain")
    }

    @Test
    fun aMissingNameIsShownOnTheForm() {
        newUserWithoutProfile("no.name@example.com")
        val (activity, form) = openForm()

        // The name is a single space, which the test expects the form to treat as missing.
        form.fill(" ")
        form.requireView().findViewById<TextView>(profile.R.id.save).performClick()

        // Validation may finish after the click returns, so the test waits for the error instead
        // of reading it at once.
        waitFor { form.requireView().findViewById<EditText>(profile.R.id.name).error != null }
        assertNotNull(form.requireView().findViewById<EditText>(profile.R.id.name).error)
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun aFilledFormIsSavedAsTheUsersProfile() {
        newUserWithoutProfile("new.rider@example.com")
        val (activity, form) = openForm()

        form.fill("Ann")
        form.requireView().findViewById<TextView>(profile.R.id.save).performClick()

        // The activity finishing shows that the save went through, after which the profile is read
        // back from the backend.
        waitFor { activity.isFinishing }
        val saved = appDi.direct.instance<ProfileApi>().get()
        assertEquals("Ann", saved.name)
        assertEquals("Rider", saved.surname)
        assertEquals("1990-05-12", saved.birthDate)
        assertEquals("Main street 1", saved.address?.street)
        assertEquals("08001", saved.address?.postalCode)
        // The form has no floor; the country typed is not one.
        assertEquals(null, saved.address?.flat)
    }

    @Test
    fun aProfileThatAlreadyExistsIsRefusedAndTheFormStaysOpen() {
        newUserWithoutProfile("twice@example.com")
        val (activity, form) = openForm()
        // The profile was created meanwhile (e.g. on another device): the backend answers 409.
        appDi.direct.instance<ProfileApi>().post(CreateProfileApiModel(name = "First", surname = "Rider"))

        form.fill("Ann")
        form.requireView().findViewById<TextView>(profile.R.id.save).performClick()

        // The error dialog is found by the class tag of MessageDialogFragment in the form's child
        // manager.
        waitFor { form.childFragmentManager.findFragmentByTag(MessageDialogFragment::class.toTag()) != null }
        assertEquals(false, activity.isFinishing)
        // The earlier profile's name is still there, so the refused save did not overwrite it.
        assertEquals("First", appDi.direct.instance<ProfileApi>().get().name)
    }

    @Test
    fun backAsksFirstKeepGoingStaysOnTheFormAndCancelOpensTheMap() {
        newUserWithoutProfile("leaving@example.com")
        val (activity, _) = openForm()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Drains activities started during setup, so later nextStartedActivity calls see only what
        // back and the dialog start.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Waits until a view showing label is on screen, then clicks it.
        fun tapInDialog(label: String) {
            var button: View? = null
            waitFor { shownText(activity, label).also { button = it } != null }
            button!!.performClick()
        }

        activity.onBackPressedDispatcher.onBackPressed()
        tapInDialog("Keep going")
        // Nothing is opened and the screen stays, for as long as a sign-out would take.
        assertEquals(null, runMainLooperFor(3_000) { shadowOf(app).nextStartedActivity ?: activity.takeIf { it.isFinishing } })

        activity.onBackPressedDispatcher.onBackPressed()
        // Cancel must start an activity whose data authority is "main" and then finish this one.
        tapInDialog("Cancel")
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("main", next!!.data?.authority)
        waitFor { activity.isFinishing }
    }

    @Test
    fun aRecreatedFormStillAsksBeforeClosing() {
        newUserWithoutProfile("turned@example.com")
        openForm()
        // recreate returns the controller, and get() yields the new activity, so the form has to
        // be searched for again.
        val activity = formController!!.recreate().get()
        var form: CreateProfileFormFragment? = null
        waitFor { find(activity.supportFragmentManager.fragments)?.takeIf { it.view != null }.also { form = it } != null }

        // Closing the restored form must still bring up the "Keep going" confirmation rather than
        // closing at once.
        form!!.closeScreen()
        waitFor { shownText(activity, "Keep going") != null }
    }

    private companion object {
        /**
         * Used for both sign-up and login, so the two always agree.
         */
        const val PASSWORD = "New-Pass-12"
        /**
         * Key of the system property that carries the backend object into each sandbox.
         */
        const val BACKEND = "standin.backend"
    }
}
