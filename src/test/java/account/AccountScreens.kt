package account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import auth.usecase.LoginUseCase2
import org.junit.Assert.assertTrue
import org.kodein.di.direct
import org.kodein.di.instance
import result.Result2
import standin.backend.BackendStandIn
import sytanor.SytaNor

// What the account tests share: signing in through the app's own use cases, and finding a shown text on a screen.

/** Picks the stand-in's project and loads its configuration, as the project selector and the launcher do. */
fun selectProject() {
    appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", BackendStandIn.PROJECT_NAME))
    assertTrue(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
}

/** Picks the stand-in's project and signs the seeded user in through the app's login use case. */
fun signIn() {
    selectProject()
    assertTrue(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
}

/** The shown view of [activity]'s windows (its own and its dialogs') whose text is [text], or null. */
fun shownText(activity: Activity, text: String): View? = windows(activity).firstNotNullOfOrNull { find(it, text) }

private fun find(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** The root views of the windows on the screen: [activity]'s first, then its dialogs'. */
@Suppress("UNCHECKED_CAST")
fun windows(activity: Activity): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    return listOf(activity.window.decorView) + views.toList().filter { it !== activity.window.decorView }
}
