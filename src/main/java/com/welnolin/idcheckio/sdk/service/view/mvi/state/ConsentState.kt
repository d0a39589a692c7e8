/*
 * Holds the immutable view state of the consent screen as a State value.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.mvi.State

/**
 * By default consent is hidden but counted as given, nothing is selected and the button is
 * disabled; the type is LIVENESS, and the title and text colors stay null unless set.
 */
data class ConsentState(
    val isConsentDisplayed: Boolean = false,
    val isConsentGiven: Boolean = true,
    val selected: RadioType? = null,
    val isLoadingDisplay: Boolean = false,
    val isButtonEnabled: Boolean = false,
    val primaryColor: Int = 0xE75C33,
    val backgroundColor: Int = 0x23232B,
    val foregroundColor: Int = 0xFFFFFF,
    val titleColor: Int? = null,
    val textColor: Int? = null,
    val documentType: DocumentType = DocumentType.LIVENESS,
    ) : State
