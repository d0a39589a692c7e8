/*
 * Shows a bottom sheet listing the project codes passed in through its arguments and hands the one
 * the user taps back to the parent fragment. The flow runs from `Factory.newInstance`, which
 * stores the list, to `onViewCreated`, which wires the close icon and then builds the list,
 * reading the codes back with `getProjectCodes`. A tap in the adapter calls `sendResultToParent`,
 * which posts the chosen code as a fragment result and closes the sheet.
 */
package seat.code.galnotec.projectselector.ui.view

import app.projects.ProjectListAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.screens.ListBinding
import app.recyclerdecor.DividerItemDecoration
import extensions.withArgs
import app.di19.di as projectSelectorDi
import org.kodein.di.DI
import org.kodein.di.DIAware
import project.code.ProjectCode
import app.res.screens.ListDimens
import app.res.screens.ListLayouts
import app.res.screens.ListThemes
import app.ui.util.viewBinding

class ProjectSelectableBottomSheet : BottomSheetDialogFragment(), DIAware {
    override val di: DI by lazy { projectSelectorDi }

    private val binding: ListBinding by viewBinding(ListBinding::bind)

    private lateinit var projectSelectableAdapter: ProjectListAdapter

    /**
     * The parent must listen with the same request key and read the same result key, or the
     * selection is never seen.
     */
    private fun sendResultToParent(projectCode: ProjectCode) {
        val bundle = Bundle().apply {
            putParcelable("result_key", projectCode)
        }
        // If the sheet has no parent fragment, nothing is delivered, but the sheet is still
        // dismissed.
        parentFragment?.setFragmentResult("request_key", bundle)
        dismiss()
    }

    companion object Factory {
        /**
         * The argument key here must match the key `getProjectCodes` reads, or the sheet opens
         * with an empty list.
         */
        fun newInstance(projectCodes: List<ProjectCode>) = ProjectSelectableBottomSheet().withArgs(
            "extra:project_codes" to projectCodes
        )
    }

    // The typed overload of getParcelableArrayList is only available from API 33
    private fun getProjectCodes(): List<ProjectCode> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If the arguments or the key are missing, either branch yields null and the function
            // falls back to an empty list.
            arguments?.getParcelableArrayList("extra:project_codes", ProjectCode::class.java)
        } else {
            arguments?.getParcelableArrayList<ProjectCode>("extra:project_codes")
        } ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(ListLayouts.projectSelectableSheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupRecyclerView()
    }

    /**
     * Tapping the close icon dismisses the sheet without sending any result.
     */
    private fun setupClickListeners() {
        binding.imageView.setOnClickListener { dismiss() }
    }

    private fun setupRecyclerView() = binding.run {
        // The adapter is created again each time the view is created, so the lateinit field is
        // always set before `submitList` below uses it.
        projectSelectableAdapter = ProjectListAdapter { projectCode -> sendResultToParent(projectCode) }

        recyclerView.run {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )

            addItemDecoration(
                DividerItemDecoration(
                    context,
                    paddingLeft = resources.getDimensionPixelSize(ListDimens.dividerPadding),
                    paddingRight = resources.getDimensionPixelSize(ListDimens.dividerPadding),
                    skipLastPosition = true
                )
            )

            adapter = projectSelectableAdapter
        }

        // The codes are submitted only after the adapter is attached to the list.
        projectSelectableAdapter.submitList(getProjectCodes())
    }

    override fun getTheme() = ListThemes.bottomSheet
}
