/*
 * Describes a dialog as a State value; it starts hidden, with its type, icon, text and button
 * label null until set.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import com.welnolin.idcheckio.sdk.service.view.mvi.State

data class DialogState(
    val isDialogDisplayed: Boolean = false,
    val dialogType: DialogType? = null,
    val iconId: String? = null,
    val text: String? = null,
    val buttonLabel: String? = null,
    val foregroundColor: Int = 0xFFFFFF,
    val primaryColor: Int = 0xE75C33,
) : State
