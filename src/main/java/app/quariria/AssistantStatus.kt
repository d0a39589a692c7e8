/*
 * The assistant counts as active only when its level is set and is neither NONE nor UNKNOWN.
 */
package app.quariria

import app.mobility.AssistantLevel
import app.mobility.Vehicle

fun Vehicle.isAssistantActive(): Boolean = quariRiaLevel != null && quariRiaLevel != AssistantLevel.NONE && quariRiaLevel != AssistantLevel.UNKNOWN
