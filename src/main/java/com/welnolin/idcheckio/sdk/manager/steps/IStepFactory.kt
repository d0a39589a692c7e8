/*
 * Declares one builder for each capture step, thirty-one in all, each returning its own concrete
 * step type. Every builder takes a CaptureParams, which Step keeps as its constructor value, and
 * then only the repositories, handlers and Android objects that step needs. The caller owns these
 * collaborators and passes them in on each call. Nearly all builders also take an IStatesProvider
 * and a StepFinishedHandler. That handler lets a step report success with an optional next StepId,
 * or report a general error or a network error.
 */
package com.welnolin.idcheckio.sdk.manager.steps

import android.content.Context

import androidx.fragment.app.Fragment

import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.gateway.repository.LivenessRepository
import com.welnolin.idcheckio.gateway.repository.TaskRepository
import com.welnolin.idcheckio.ips.usecase.LoginUseCase
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.manager.ActivityProvider
import com.welnolin.idcheckio.sdk.manager.FalconTokenStorer
import com.welnolin.idcheckio.sdk.manager.ICommandRegistrar
import com.welnolin.idcheckio.sdk.manager.IRetry
import com.welnolin.idcheckio.sdk.manager.IUpload
import com.welnolin.idcheckio.sdk.manager.SdkManager
import com.welnolin.idcheckio.sdk.manager.states.IStatesProvider
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepAddAttachment
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepAddImage
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepCheckFull
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepCreateDocument
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepCreateFile
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepCreateFileForAttachment
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepGetCustomerConf
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepLinkDocument
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepPromptDocument
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepRetrySide1
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepRetrySide2
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepScanSide1
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepScanSide2
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepShowPopUpScanVersoOrSkip
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepThanks
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepUploadSide1
import com.welnolin.idcheckio.sdk.manager.steps.impl.StepUploadSide2
import com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd.StepEmrtdSession
import com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd.StepNfcMissingTutorial
import com.welnolin.idcheckio.sdk.manager.steps.impl.emrtd.StepStartEmrtd
import com.welnolin.idcheckio.sdk.manager.steps.impl.liveness.StepBiometricConsent
import com.welnolin.idcheckio.sdk.manager.steps.impl.liveness.StepGetTask
import com.welnolin.idcheckio.sdk.manager.steps.impl.liveness.StepLiveness
import com.welnolin.idcheckio.sdk.manager.steps.impl.liveness.StepStartLiveness
import com.welnolin.idcheckio.sdk.manager.steps.impl.login.StepLogin
import com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan.StepVideoScanRun
import com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan.StepVideoScanRunFallback
import com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan.StepVideoScanStart
import com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan.StepVideoScanStartFallback
import com.welnolin.idcheckio.sdk.manager.steps.impl.videoscan.StepVideoScanWaitProcessFirstSideToFinish
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder
import com.welnolin.idcheckio.sdk.utils.IFileReader

interface IStepFactory {
    /**
     * Unlike buildStepAddImage, this builder takes a FileRepository instead of a
     * DocumentRepository, along with an IFileReader and no Context.
     */
    fun buildStepAddAttachment(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        fileReader: IFileReader
    ): StepAddAttachment

    /**
     * Takes a DocumentRepository, a Context, an IFileReader and an IDeviceCapabilitiesBuilder, the
     * same device and file collaborators that buildStepCreateDocument takes.
     */
    fun buildStepAddImage(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        context: Context,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        fileReader: IFileReader,
        deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder
    ): StepAddImage

    /**
     * The biometric consent step gets a message handler, the states and the finish handler, but no
     * repository.
     */
    fun buildStepBiometricConsent(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler
    ): StepBiometricConsent

    /**
     * Has the same four-argument shape as the folder and link builders, but takes a
     * DocumentRepository where they take a FileRepository.
     */
    fun buildStepCheckFull(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepCheckFull

    /**
     * Takes the same collaborators as buildStepAddImage plus an IMsgHandler, with the states
     * provider placed before the Context.
     */
    fun buildStepCreateDocument(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        statesProvider: IStatesProvider,
        context: Context,
        stepFinishedHandler: StepFinishedHandler,
        fileReader: IFileReader,
        deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder,
        msgHandler: IMsgHandler
    ): StepCreateDocument

    /**
     * Returns a StepCreateFile, built on the FileRepository.
     */
    fun buildStepCreateFolder(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepCreateFile

    /**
     * Has the same arguments as buildStepCreateFolder but returns StepCreateFileForAttachment.
     */
    fun buildStepCreateFolderForAttachment(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepCreateFileForAttachment

    /**
     * Has the most arguments of any builder, twelve in all. It is the only builder that receives
     * the SdkManager, an IAbstractMsgSender and an IEmrtdSetup.
     */
    fun buildStepEmrtdSession(
        captureParams: CaptureParams,
        context: Context,
        messageSender: IAbstractMsgSender,
        documentRepository: DocumentRepository,
        falconTokenStorer: FalconTokenStorer,
        stepFinishedHandler: StepFinishedHandler,
        sdkManager: SdkManager,
        commandRegistrar: ICommandRegistrar,
        activityProvider: ActivityProvider,
        msgHandler: IMsgHandler,
        emrtdSetup: IEmrtdSetup,
        statesProvider: IStatesProvider
    ): StepEmrtdSession

    /**
     * This is the only builder that takes a ConfigurationRepository.
     */
    fun buildStepGetCustomerConf(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        configurationRepository: ConfigurationRepository,
        stepFinishedHandler: StepFinishedHandler
    ): StepGetCustomerConf

    /**
     * This is the only builder that takes a TaskRepository.
     */
    fun buildStepGetTask(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider,
        taskRepository: TaskRepository
    ): StepGetTask

    /**
     * Has the same argument list, in the same order, as the two folder builders.
     */
    fun buildStepLinkDocument(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepLinkDocument

    /**
     * Unlike buildStepStartLiveness, this builder gets no LivenessRepository and no
     * FalconTokenStorer, only the message, finish and state handlers.
     */
    fun buildStepLiveness(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepLiveness

    /**
     * This is the only builder that takes a LoginUseCase. It is one of four builders, with the two
     * scan builders and the thanks builder, that take no IStatesProvider.
     */
    fun buildStepLogin(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        loginUseCase: LoginUseCase
    ): StepLogin

    /**
     * Besides the message handler, this builder needs a Context and a DocumentRepository.
     * canEmrtdStepBeExecuted in StepKt is false whenever NFC is disabled.
     */
    fun buildStepNfcMissingTutorial(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        context: Context,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        documentRepository: DocumentRepository
    ): StepNfcMissingTutorial

    /**
     * Returns a StepPromptDocument built from the states, message and finish handlers, with no
     * repository.
     */
    fun buildStepPromptUpload(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler
    ): StepPromptDocument

    /**
     * Its signature matches buildStepRetrySide2 apart from the returned type, and both take an
     * IRetry.
     */
    fun buildStepRetrySide1(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        retry: IRetry
    ): StepRetrySide1

    /**
     * This is the side 2 counterpart of buildStepRetrySide1.
     */
    fun buildStepRetrySide2(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        retry: IRetry
    ): StepRetrySide2

    /**
     * Takes only captureParams and a message handler. It and buildStepScanSide2 are the only
     * builders that receive no StepFinishedHandler.
     */
    fun buildStepScanSide1(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler
    ): StepScanSide1

    /**
     * Takes the same two arguments as buildStepScanSide1.
     */
    fun buildStepScanSide2(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler
    ): StepScanSide2

    /**
     * Here msgHandler comes before captureParams, unlike every other builder, so positional calls
     * must keep this order.
     */
    fun buildStepShowPopUpScanVersoOrSkip(
        msgHandler: IMsgHandler,
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler
    ): StepShowPopUpScanVersoOrSkip

    /**
     * Receives the same states provider and Context pair that canEmrtdStepBeExecuted takes.
     */
    fun buildStepStartEmrtd(
        captureParams: CaptureParams,
        context: Context,
        stepFinishedHandler: StepFinishedHandler,
        msgHandler: IMsgHandler,
        statesProvider: IStatesProvider
    ): StepStartEmrtd

    /**
     * Takes a LivenessRepository and the FalconTokenStorer that is also passed to the eMRTD
     * session builder and the video scan start builders.
     */
    fun buildStepStartLiveness(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        livenessRepository: LivenessRepository,
        statesProvider: IStatesProvider,
        falconTokenStorer: FalconTokenStorer
    ): StepStartLiveness

    /**
     * Has no IStatesProvider, only the message and finish handlers.
     */
    fun buildStepThanks(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler
    ): StepThanks

    /**
     * This builder and buildStepUploadSide2 are the only ones that take an IUpload callback and a
     * Fragment.
     */
    fun buildStepUploadSide1(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        uploadCallback: IUpload,
        fragment: Fragment
    ): StepUploadSide1

    /**
     * Takes the same six arguments, in the same order, as buildStepUploadSide1.
     */
    fun buildStepUploadSide2(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        uploadCallback: IUpload,
        fragment: Fragment
    ): StepUploadSide2

    /**
     * Needs an ICommandRegistrar along with the message, finish and state handlers.
     */
    fun buildStepVideoScanRun(
        captureParams: CaptureParams,
        commandRegistrar: ICommandRegistrar,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepVideoScanRun

    /**
     * Has the same arguments as buildStepVideoScanRun.
     */
    fun buildStepVideoScanRunFallback(
        captureParams: CaptureParams,
        commandRegistrar: ICommandRegistrar,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepVideoScanRunFallback

    /**
     * Takes eight collaborators, among them the DocumentRepository, the FalconTokenStorer, the
     * ICommandRegistrar and the ActivityProvider.
     */
    fun buildStepVideoScanStart(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        falconTokenStorer: FalconTokenStorer,
        stepFinishedHandler: StepFinishedHandler,
        documentRepository: DocumentRepository,
        commandRegistrar: ICommandRegistrar,
        activityProvider: ActivityProvider,
        msgHandler: IMsgHandler
    ): StepVideoScanStart

    /**
     * Takes the same eight arguments, in the same order, as buildStepVideoScanStart.
     */
    fun buildStepVideoScanStartFallback(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        falconTokenStorer: FalconTokenStorer,
        stepFinishedHandler: StepFinishedHandler,
        documentRepository: DocumentRepository,
        commandRegistrar: ICommandRegistrar,
        activityProvider: ActivityProvider,
        msgHandler: IMsgHandler
    ): StepVideoScanStartFallback

    /**
     * Built from the DocumentRepository and the state and finish handlers.
     */
    fun buildStepVideoScanWaitProcessFirstSideToFinish(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler
    ): StepVideoScanWaitProcessFirstSideToFinish

    /**
     * Declares the same return type as the builder above, so callers get a
     * StepVideoScanWaitProcessFirstSideToFinish from either one.
     */
    fun buildStepVideoScanWaitProcessFirstSideToFinishFallback(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler
    ): StepVideoScanWaitProcessFirstSideToFinish
}
