/*
 * Helpers for steps: an eMRTD check on state and NFC, a test of the CIS type, and an empty module
 * map.
 */
@file:JvmName("StepKt")

package com.welnolin.idcheckio.sdk.manager.steps

import android.content.Context

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.getCisTypeFrom
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.utils.extension.isNfcEnabled

import java.util.EnumMap

/**
 * The eMRTD step can run only when eMRTD is used and NFC is enabled.
 */
fun canEmrtdStepBeExecuted(statesProvider: IStatesProvider, context: Context): Boolean =
    statesProvider.useEmrtd() && context.isNfcEnabled

/**
 * True only when getCisTypeFrom gives OTHER for these captureParams.
 */
fun mustUseAddAttachment(captureParams: CaptureParams): Boolean =
    getCisTypeFrom(captureParams) == CISType.OTHER

/**
 * Builds a new empty map on each call, for steps that need no modules.
 */
fun noModuleRequirements(): EnumMap<EnumModule, ModuleRequirement> =
    EnumMap(EnumModule::class.java)
