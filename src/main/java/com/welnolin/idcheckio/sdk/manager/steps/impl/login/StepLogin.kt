/*
 * Runs the login step: execute starts a suspended block through the scope provider, calls the
 * login use case with the SDK's stored access token, and reports the outcome to the step-finished
 * handler. An error result is mapped onto an IdcheckioError from its details text and passed on
 * with its message, while any other result finishes the step normally.
 */
package com.welnolin.idcheckio.sdk.manager.steps.impl.login

import com.welnolin.idcheckio.ips.usecase.LoginUseCase
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.manager.CoroutineScopeProvider
import com.welnolin.idcheckio.sdk.manager.steps.ModuleRequirement
import com.welnolin.idcheckio.sdk.manager.steps.Step
import com.welnolin.idcheckio.sdk.manager.steps.StepFinishedHandler
import com.welnolin.idcheckio.sdk.manager.steps.noModuleRequirements
import com.welnolin.idcheckio.sdk.module.EnumModule

import java.util.EnumMap

/**
 * Logs in with the SDK access token and finishes the step, with an error if the login failed.
 */
class StepLogin(
    captureParams: CaptureParams,
    private val stepFinishedHandler: StepFinishedHandler,
    private val loginUseCase: LoginUseCase
) : Step(captureParams) {

    override val requirePipes = false

    override val moduleRequirements = noModuleRequirements()

    override fun execute(coroutineScopeProvider: CoroutineScopeProvider) {
        coroutineScopeProvider.executeSuspended {
            val result = loginUseCase(Idcheckio.accessToken)
            if (result is LoginUseCase.Result.Error) {
                val error = result.errorMsg
                // Enum valueOf throws IllegalArgumentException unless details is exactly the name
                // of an IdcheckioError constant.
                val idcError = IdcheckioError.valueOf(error.details)
                stepFinishedHandler.onStepFinishedWithError(idcError, error.message, error.details)
            } else {
                stepFinishedHandler.onStepFinished()
            }
        }
    }
}
