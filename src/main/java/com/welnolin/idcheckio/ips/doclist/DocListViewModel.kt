/*
 * Builds the document list state once, at construction, from the documents to capture, the card
 * theme and the logo setting. Each row text is computed eagerly, so a misconfigured document makes
 * construction throw. GoToNextStep asks the page use case what follows the documents page, then
 * navigates to consent, permission or capture.
 */
package com.welnolin.idcheckio.ips.doclist

import android.content.Context
import com.welnolin.idcheckio.ips.common.BaseViewModel
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase
import com.welnolin.idcheckio.ips.utils.SdkConfig
import javax.inject.Inject

class DocListViewModel @Inject constructor(ipsState: IpsState,
                                           context: Context,
                                           sdkConfig: SdkConfig,
                                           private val getNextPageUseCase: GetNextPageUseCase
) : BaseViewModel<DocListState, DocListAction>() {

    init {
        init(DocListState(
            documentList = getDocListFromState(ipsState, context),
            theme = sdkConfig.getCardTheme(context),
            isLogoVisible = ipsState.ipsSettings.showReferences
        ))
    }

    // Documents without an icon are left out of the list
    private fun getDocListFromState(ipsState: IpsState, context: Context): List<Tip> {
        // Example: with no "label" wording, a label resource and subtypes A and B, the text is the
        // label, then ": ", then "\n • A" and "\n • B".
        return ipsState.documentsToCapture.mapNotNull { capture ->
            capture.icon?.let { imageRes ->
                Tip(
                    iconId = imageRes,
                    text = {
                        val label = when {
                            // Label priority: the "label" wording cast to String, then the name of
                            // the only subtype, then the capture's label resource. A capture with
                            // none of these throws IllegalArgumentException.
                            capture.wordings["label"] != null -> capture.wordings["label"] as String
                            // With exactly one subtype its name is the whole text, and no bullet
                            // list is appended.
                            capture.idSubtypes.size == 1 -> context.getString(capture.idSubtypes[0].res)
                            capture.label != null -> context.getString(capture.label!!)
                            else -> throw IllegalArgumentException("Wrong configuration, no wordings assigned to the attachment, a label and description are mandatory. Please contact the CSM team.")
                        }

                        if (capture.idSubtypes.size > 1 && capture.wordings["label"] == null)
                            label + ": " + capture.idSubtypes.fold("") { acc, type -> acc + "\n \u2022 " + context.getString(type.res) }
                        else
                            label
                    }.invoke()
                )
            }
        }
    }

    override fun handle(action: DocListAction, state: DocListState) {
        when (action) {
            DocListAction.GoToNextStep -> {
                // Consent can follow the documents page; any result other than Consent or
                // Permission leads to capture.
                when (getNextPageUseCase(GetNextPageUseCase.PageList.DOCUMENTS)) {
                    GetNextPageUseCase.Result.Consent -> navigate(DocListFragmentDirections.actionDocListFragmentToIpsConsentFragment())
                    GetNextPageUseCase.Result.Permission -> navigate(DocListFragmentDirections.actionDocListFragmentToIpsPermissionFragment())
                    else -> navigate(DocListFragmentDirections.actionDocListFragmentToCaptureFragment())
                }
            }
        }
    }
}
