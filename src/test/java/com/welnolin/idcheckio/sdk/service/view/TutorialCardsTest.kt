/*
 * Checks that tutorial pages built by the SDK's adapters come back whole after activity
 * recreation, and that QuadDisplay.build keeps the type it was given. restoredPage hosts a plain
 * Fragment in a FragmentActivity and adds the page built from that host to the host's child
 * manager under tag "f0". It then recreates the activity and looks the page up again by that tag.
 * The fragment it returns is therefore the instance the framework rebuilt, not the one the adapter
 * created, so the view checks read content that the restored page built by itself.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailureNoOp
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplay
import com.welnolin.idcheckio.sdk.service.view.maskview.quad.QuadDisplayType
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ErrorAdapter
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ErrorFragment
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.TwoPagesTutorialInteractor
import com.welnolin.idcheckio.sdk.service.view.tutorial.docliveness.DocLivenessTutorialAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The SDK's tutorial cards come back whole when the screen is recreated (rotation, process restore),
 * and the mask display keeps the type it was built for.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialCardsTest {

    /**
     * The same three colours go to every adapter, and no test asserts on them.
     */
    private val theme = CardTheme(Color.BLUE, Color.WHITE, Color.WHITE)

    /** Shows the adapter's first page, recreates the activity and returns the page restored in its place. */
    private fun restoredPage(page: (Fragment) -> Fragment): Fragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = Fragment()
        // commitNow attaches the host synchronously, so its childFragmentManager can take the page
        // on the next line.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The page is built from the host, so the adapter gets it as its parent fragment. Tag "f0"
        // is the key used to find the page after recreation.
        host.childFragmentManager.beginTransaction().add(page(host), "f0").commitNow()
        // Destroys the activity and builds a new one, and the fragments are re-created from the
        // saved state of the fragment managers.
        controller.recreate()
        // single() relies on the host being the only top-level fragment after the restore. The !!
        // fails the test if the page did not come back.
        return controller.get().supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("f0")!!
    }

    @Test
    fun theErrorCardIsRestoredWithItsText() {
        // Pairs an icon resource with a text resource. The assertion compares the shown text
        // against the string resolved from textId.
        val data = ErrorFragment.DataToDisplay(R.drawable.idcheckio_sdk_icon_camera, R.string.axt_video_resolution_too_low_error_description)
        val page = restoredPage { ErrorAdapter(it, SuccessOrFailureNoOp(), data, theme).createFragment(0) }

        val text = page.requireView().findViewById<TextView>(R.id.idcheckio_sdk_text).text
        assertEquals(RuntimeEnvironment.getApplication().getString(data.textId), text.toString())
    }

    @Test
    fun theDocLivenessStepsAreRestored() {
        // A single MOTION tutorial message, for which the steps container must hold exactly two
        // children after the restore.
        val message = TutorialMessage().apply { addTutorialMessageType(TutorialId.MOTION) }
        // The interactor does nothing, because this test checks only the layout of the restored
        // page.
        val interactor = object : TwoPagesTutorialInteractor {
            override fun gotoPage1() {}
            override fun gotoPage2() {}
            override fun cancelProcess() {}
            override fun startProcess() {}
        }
        val page = restoredPage { DocLivenessTutorialAdapter(it, interactor, message, theme).createFragment(0) }

        assertEquals(2, page.requireView().findViewById<LinearLayout>(R.id.idcheckio_sdk_steps_container).childCount)
    }

    @Test
    fun theCompleteFaceMaskDisplayKeepsItsType() {
        // Building with COMPLETE_FACE_MASK must report that same type back through
        // quadDisplayType.
        val display = QuadDisplay.build(RuntimeEnvironment.getApplication(), QuadDisplayType.COMPLETE_FACE_MASK)
        assertEquals(QuadDisplayType.COMPLETE_FACE_MASK, display.quadDisplayType)
    }
}
