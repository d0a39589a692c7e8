/*
 * Hosts the project selector screen and picks which fragment to show from a feature flag:
 * `ProjectSelectableFragment` when multi-project is enabled, `ProjectSelectableSingleFragment`
 * otherwise. In `onCreate` it sets the inflated container as content, then adds the fragment and
 * sets up edge-to-edge display. A fragment already registered under its tag, such as after the
 * activity is recreated, is reused instead of adding a second one.
 */
package seat.code.galnotec.projectselector.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.requireFeatures
import app.ui.screens.ContainerBinding
import extensions.EdgeToEdge
import extensions.addFragment
import extensions.tagOf
import app.res.screens.ListIds
import app.res.screens.ListLayouts
import seat.code.emobility.projectselector.ui.view.ProjectSelectableFragment
import app.ui.util.doNothing

class ProjectSelectorActivity : AppCompatActivity(ListLayouts.projectSelectorActivity) {
    /**
     * The binding is only used from `onCreate` on the main thread, so the lazy needs no locking.
     */
    private val binding: ContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContainerBinding.inflate(layoutInflater)
    }

    private fun addProjectSelectorFragment() {
        val fragmentManager = supportFragmentManager
        if (requireFeatures().isMultiProjectEnabled) {
            // This lookup by tag prevents a duplicate fragment when the fragment manager has
            // restored one.
            fragmentManager.findFragmentByTag(ProjectSelectableFragment::class.tagOf) as? ProjectSelectableFragment
                ?: fragmentManager.addFragment(stubId = ListIds.fragmentContainer, ProjectSelectableFragment.create())
        } else {
            fragmentManager.findFragmentByTag(ProjectSelectableSingleFragment::class.tagOf) as? ProjectSelectableSingleFragment
                ?: fragmentManager.addFragment(stubId = ListIds.fragmentContainer, ProjectSelectableSingleFragment.newInstance())
        }
    }

    private fun setupWindow() {
        EdgeToEdge.setup(activity = this) { doNothing() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding's root must be the content view before the fragment is added, so the
        // fragment container exists.
        setContentView(binding.root)
        addProjectSelectorFragment()
        setupWindow()
    }
}
