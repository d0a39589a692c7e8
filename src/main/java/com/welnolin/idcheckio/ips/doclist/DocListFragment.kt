/*
 * Shows the documents to capture as a generic card. onViewCreated fills the image, title and
 * button, and wires the button to dispatch GoToNextStep. onChanged applies the theme from each
 * state and builds one TipsArea row per document. The binding exists only between onCreateView and
 * onDestroyView, and onChanged returns early when the view or context is gone.
 */
package com.welnolin.idcheckio.ips.doclist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.transition.TransitionInflater
import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.ips.consent.TipsArea
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardDocListBinding
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.setGenericCardSvgColor
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.extension.applyThemeToCard
import com.welnolin.idcheckio.sdk.utils.extension.getIntDimension

class DocListFragment : BaseFragment<DocListState, DocListAction, DocListViewModel>(DocListViewModel::class.java) {

    /**
     * Throws if read outside the window where _binding is non-null.
     */
    private val binding: IdcheckioSdkCardDocListBinding get() = _binding!!
    private var _binding: IdcheckioSdkCardDocListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The slide transitions are set in onCreate, so they are in place before the fragment
        // first enters or leaves.
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(ResourceIds.transition.slide_end)
        exitTransition = TransitionInflater.from(requireContext()).inflateTransition(ResourceIds.transition.slide_start)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = IdcheckioSdkCardDocListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGenericCardItems(
                view,
                id = ResourceIds.drawable.idcheckio_sdk_svg_flat_doc_list,
                titleTextId = ResourceIds.string.axt_documents_title_default,
                contentTextId = null,
                buttonTextId = ResourceIds.string.axt_documents_button_start,
                buttonImageId = ResourceIds.drawable.idcheckio_sdk_icon_right_arrow,
                onRightButtonClicked = { dispatch(DocListAction.GoToNextStep) },
        )
    }

    override fun onChanged(state: DocListState) {
        // A state can arrive while the fragment has no view or is detached; in that case nothing
        // is drawn.
        val view = view ?: return
        val context = context ?: return

        view.applyThemeToCard(state.theme)
        setGenericCardSvgColor(view, ResourceIds.drawable.idcheckio_sdk_svg_flat_doc_list, state.theme.primaryColor)

        binding.idcheckioSdkFooter.visibility = if (state.isLogoVisible) View.VISIBLE else View.GONE
        binding.idcheckioSdkFooter.setBackgroundColor(state.theme.foregroundColor)

        // Row text and icons use a colour that contrasts with the foreground. lightColor chooses
        // the light or dark box background resource.
        val contrastColor = ImageUtils.getContrastColor(state.theme.foregroundColor)
        val lightColor = ImageUtils.isColorLight(state.theme.foregroundColor)

        with(binding.idcheckioSdkTipsContainer) {
            // Rows are rebuilt only when the document count differs from the current child count.
            // A later state with the same number of documents therefore leaves the existing rows
            // and their colours unchanged.
            if (state.documentList.size != childCount) {
                removeAllViewsInLayout()
                // One LayoutParams object is shared by all rows: full width, wrapped height and
                // the tip bottom margin. For example, three documents add three TipsArea children.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                layoutParams.bottomMargin = context.getIntDimension(
                    ResourceIds.dimen.idcheckio_margin_tip_bottom
                )
                state.documentList.forEach { tip ->
                    val tipsArea = TipsArea(context)
                    tipsArea.setData(
                        tip.text,
                        tip.iconId,
                        false,
                        contrastColor
                    )
                    tipsArea.setBoxBackgroundColor(
                        ResourcesUtilsKt.getCompatColor(
                            context,
                            if (lightColor) ResourceIds.color.idcheckio_sdk_box_background_light
                            else ResourceIds.color.idcheckio_sdk_box_background_dark
                        )
                    )
                    this.addView(tipsArea, layoutParams)
                }
            }
        }

    }
}
