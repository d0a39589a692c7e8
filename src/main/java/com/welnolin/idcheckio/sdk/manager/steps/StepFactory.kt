/*
 * Builds the step objects for the SDK's capture flow, one method per step type, each turning its
 * arguments into a new step through a single constructor call. The class implements IStepFactory,
 * so code that holds the interface can use a different factory without touching the step classes.
 * It has no fields and shares no state between calls. Every dependency, including Context and
 * Fragment, arrives as an argument and goes straight to the step, so lifetime and ownership stay
 * with the caller. No call order is needed: the methods can be called in any order and any number
 * of times.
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

/**
 * Because the class is stateless, one instance can serve any number of callers. Each build call
 * returns a fresh step, since a Kotlin constructor call never reuses an earlier instance, so two
 * calls with identical arguments give two distinct steps.
 */
class StepFactory : IStepFactory {
    /**
     * Kotlin matches these arguments by position, so their order must follow StepAddAttachment's
     * constructor. When a constructor changes, both this call and the matching IStepFactory
     * signature have to change with it, because the override must keep the interface's exact
     * parameter list.
     */
    override fun buildStepAddAttachment(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        fileReader: IFileReader
    ): StepAddAttachment {
        return StepAddAttachment(
            captureParams,
            fileRepository,
            statesProvider,
            stepFinishedHandler,
            fileReader
        )
    }

    /**
     * The Context is handed on, not stored here, so the step keeps whichever Context the caller
     * supplies. The factory adds no lifetime handling of its own.
     */
    override fun buildStepAddImage(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        context: Context,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        fileReader: IFileReader,
        deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder
    ): StepAddImage {
        return StepAddImage(
            captureParams,
            documentRepository,
            context,
            statesProvider,
            stepFinishedHandler,
            fileReader,
            deviceCapabilitiesBuilder
        )
    }

    /**
     * The constructor takes stepFinishedHandler before statesProvider, the reverse of
     * buildStepAddAttachment, so argument order has to be checked against each step class rather
     * than copied from a neighbouring method.
     */
    override fun buildStepBiometricConsent(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler
    ): StepBiometricConsent {
        return StepBiometricConsent(captureParams, stepFinishedHandler, statesProvider, msgHandler)
    }

    /**
     * Kotlin allows the trailing comma after statesProvider; it does not add a parameter.
     */
    override fun buildStepCheckFull(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider,
    ): StepCheckFull {
        return StepCheckFull(captureParams, documentRepository, stepFinishedHandler, statesProvider)
    }

    /**
     * This step receives the document repository, Context, file reader, device capabilities
     * builder and message handler together, passed in the order StepCreateDocument declares them.
     */
    override fun buildStepCreateDocument(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        statesProvider: IStatesProvider,
        context: Context,
        stepFinishedHandler: StepFinishedHandler,
        fileReader: IFileReader,
        deviceCapabilitiesBuilder: IDeviceCapabilitiesBuilder,
        msgHandler: IMsgHandler
    ): StepCreateDocument {
        return StepCreateDocument(
            captureParams,
            documentRepository,
            statesProvider,
            context,
            stepFinishedHandler,
            fileReader,
            deviceCapabilitiesBuilder,
            msgHandler
        )
    }

    /**
     * The method name says folder while the built type is StepCreateFile. The name is fixed by
     * IStepFactory, so renaming it means changing the interface and every call through it.
     */
    override fun buildStepCreateFolder(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepCreateFile {
        return StepCreateFile(captureParams, fileRepository, stepFinishedHandler, statesProvider)
    }

    /**
     * This has the same parameters in the same order as buildStepCreateFolder, but it constructs
     * StepCreateFileForAttachment.
     */
    override fun buildStepCreateFolderForAttachment(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepCreateFileForAttachment {
        return StepCreateFileForAttachment(captureParams, fileRepository, stepFinishedHandler, statesProvider)
    }

    /**
     * With twelve arguments, the most of any method here, this builder passes both an
     * IAbstractMsgSender and an IMsgHandler as separate arguments, plus SdkManager,
     * ICommandRegistrar, ActivityProvider and IEmrtdSetup. Each one keeps its position in
     * StepEmrtdSession's constructor.
     */
    override fun buildStepEmrtdSession(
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
    ): StepEmrtdSession {
        return StepEmrtdSession(
            captureParams,
            context,
            messageSender,
            documentRepository,
            falconTokenStorer,
            stepFinishedHandler,
            sdkManager,
            commandRegistrar,
            activityProvider,
            msgHandler,
            emrtdSetup,
            statesProvider
        )
    }

    /**
     * This is the only builder here that takes a ConfigurationRepository, which the step gets
     * alongside the states provider and finished handler.
     */
    override fun buildStepGetCustomerConf(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        configurationRepository: ConfigurationRepository,
        stepFinishedHandler: StepFinishedHandler
    ): StepGetCustomerConf {
        return StepGetCustomerConf(captureParams, statesProvider, configurationRepository, stepFinishedHandler)
    }

    /**
     * This is the only builder that takes a TaskRepository, passed last, after the finished
     * handler and states provider.
     */
    override fun buildStepGetTask(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider,
        taskRepository: TaskRepository
    ): StepGetTask {
        return StepGetTask(captureParams, stepFinishedHandler, statesProvider, taskRepository)
    }

    /**
     * The argument order matches buildStepCreateFolder: capture params, file repository, finished
     * handler, then states provider.
     */
    override fun buildStepLinkDocument(
        captureParams: CaptureParams,
        fileRepository: FileRepository,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepLinkDocument {
        return StepLinkDocument(captureParams, fileRepository, stepFinishedHandler, statesProvider)
    }

    /**
     * The liveness step gets no repository here. The LivenessRepository goes to StepStartLiveness
     * instead, through buildStepStartLiveness.
     */
    override fun buildStepLiveness(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepLiveness {
        return StepLiveness(captureParams, msgHandler, stepFinishedHandler, statesProvider)
    }

    /**
     * This is the only builder without an IStatesProvider; the step gets only capture params, the
     * finished handler and the LoginUseCase. The trailing comma after loginUseCase adds no
     * parameter.
     */
    override fun buildStepLogin(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        loginUseCase: LoginUseCase,
    ): StepLogin {
        return StepLogin(captureParams, stepFinishedHandler, loginUseCase)
    }

    /**
     * Context and DocumentRepository are both passed through unchanged, with DocumentRepository
     * last, matching StepNfcMissingTutorial's constructor order.
     */
    override fun buildStepNfcMissingTutorial(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        context: Context,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        documentRepository: DocumentRepository
    ): StepNfcMissingTutorial {
        return StepNfcMissingTutorial(
            captureParams,
            statesProvider,
            context,
            msgHandler,
            stepFinishedHandler,
            documentRepository
        )
    }

    /**
     * The method name mentions upload, but the built type is StepPromptDocument. The name is set
     * by IStepFactory, so the two can only be aligned by changing the interface.
     */
    override fun buildStepPromptUpload(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler
    ): StepPromptDocument {
        return StepPromptDocument(captureParams, statesProvider, msgHandler, stepFinishedHandler)
    }

    /**
     * This takes the same arguments as buildStepRetrySide2, including the IRetry callback, in the
     * same order. Only the class constructed differs.
     */
    override fun buildStepRetrySide1(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        retry: IRetry
    ): StepRetrySide1 {
        return StepRetrySide1(captureParams, msgHandler, statesProvider, stepFinishedHandler, retry)
    }

    /**
     * Mirrors buildStepRetrySide1 argument for argument and returns StepRetrySide2.
     */
    override fun buildStepRetrySide2(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler,
        retry: IRetry
    ): StepRetrySide2 {
        return StepRetrySide2(captureParams, msgHandler, statesProvider, stepFinishedHandler, retry)
    }

    /**
     * The scan steps get only capture params and the message handler, with no finished handler or
     * states provider passed from here.
     */
    override fun buildStepScanSide1(captureParams: CaptureParams, msgHandler: IMsgHandler): StepScanSide1 {
        return StepScanSide1(captureParams, msgHandler)
    }

    /**
     * Same two arguments as buildStepScanSide1, in the same order, for the second side.
     */
    override fun buildStepScanSide2(captureParams: CaptureParams, msgHandler: IMsgHandler): StepScanSide2 {
        return StepScanSide2(captureParams, msgHandler)
    }

    /**
     * Here msgHandler comes first, both in the parameter list and in the constructor call, unlike
     * the other builders that take it.
     */
    override fun buildStepShowPopUpScanVersoOrSkip(
        msgHandler: IMsgHandler,
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler
    ): StepShowPopUpScanVersoOrSkip {
        return StepShowPopUpScanVersoOrSkip(msgHandler, captureParams, statesProvider, stepFinishedHandler)
    }

    /**
     * Context is passed second, right after capture params, and statesProvider last, matching
     * StepStartEmrtd's constructor.
     */
    override fun buildStepStartEmrtd(
        captureParams: CaptureParams,
        context: Context,
        stepFinishedHandler: StepFinishedHandler,
        msgHandler: IMsgHandler,
        statesProvider: IStatesProvider
    ): StepStartEmrtd {
        return StepStartEmrtd(captureParams, context, stepFinishedHandler, msgHandler, statesProvider)
    }

    /**
     * The FalconTokenStorer is passed, not held, so this step, the eMRTD session step and the
     * video scan start steps receive whichever storer instance their callers supply.
     */
    override fun buildStepStartLiveness(
        captureParams: CaptureParams,
        stepFinishedHandler: StepFinishedHandler,
        livenessRepository: LivenessRepository,
        statesProvider: IStatesProvider,
        falconTokenStorer: FalconTokenStorer
    ): StepStartLiveness {
        return StepStartLiveness(
            captureParams,
            stepFinishedHandler,
            livenessRepository,
            statesProvider,
            falconTokenStorer
        )
    }

    /**
     * The thanks step receives no states provider, only capture params, the message handler and
     * the finished handler.
     */
    override fun buildStepThanks(
        captureParams: CaptureParams,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler
    ): StepThanks {
        return StepThanks(captureParams, msgHandler, stepFinishedHandler)
    }

    /**
     * The leading comma before fragment is ordinary Kotlin syntax. Both the IUpload callback and
     * the Fragment are handed to the step without being kept by the factory.
     */
    override fun buildStepUploadSide1(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        uploadCallback: IUpload
        , fragment: Fragment
    ): StepUploadSide1 {
        return StepUploadSide1(captureParams, statesProvider, msgHandler, stepFinishedHandler, uploadCallback, fragment)
    }

    /**
     * Same six arguments in the same order as buildStepUploadSide1, producing the side 2 step.
     */
    override fun buildStepUploadSide2(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        uploadCallback: IUpload
        , fragment: Fragment
    ): StepUploadSide2 {
        return StepUploadSide2(captureParams, statesProvider, msgHandler, stepFinishedHandler, uploadCallback, fragment)
    }

    /**
     * Takes the same argument list as buildStepVideoScanRunFallback, with ICommandRegistrar
     * second, so the two can be swapped by a caller without changing what it passes.
     */
    override fun buildStepVideoScanRun(
        captureParams: CaptureParams,
        commandRegistrar: ICommandRegistrar,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepVideoScanRun {
        return StepVideoScanRun(captureParams, commandRegistrar, msgHandler, stepFinishedHandler, statesProvider)
    }

    /**
     * Identical arguments and order to buildStepVideoScanRun; only the constructed class differs.
     */
    override fun buildStepVideoScanRunFallback(
        captureParams: CaptureParams,
        commandRegistrar: ICommandRegistrar,
        msgHandler: IMsgHandler,
        stepFinishedHandler: StepFinishedHandler,
        statesProvider: IStatesProvider
    ): StepVideoScanRunFallback {
        return StepVideoScanRunFallback(captureParams, commandRegistrar, msgHandler, stepFinishedHandler, statesProvider)
    }

    /**
     * The eight arguments are passed in this exact order to StepVideoScanStart.
     * buildStepVideoScanStartFallback uses the same list.
     */
    override fun buildStepVideoScanStart(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        falconTokenStorer: FalconTokenStorer,
        stepFinishedHandler: StepFinishedHandler,
        documentRepository: DocumentRepository,
        commandRegistrar: ICommandRegistrar,
        activityProvider: ActivityProvider,
        msgHandler: IMsgHandler
    ): StepVideoScanStart {
        return StepVideoScanStart(captureParams, statesProvider, falconTokenStorer, stepFinishedHandler, documentRepository, commandRegistrar, activityProvider, msgHandler)
    }

    /**
     * Same parameter list and order as buildStepVideoScanStart, constructing
     * StepVideoScanStartFallback instead.
     */
    override fun buildStepVideoScanStartFallback(
        captureParams: CaptureParams,
        statesProvider: IStatesProvider,
        falconTokenStorer: FalconTokenStorer,
        stepFinishedHandler: StepFinishedHandler,
        documentRepository: DocumentRepository,
        commandRegistrar: ICommandRegistrar,
        activityProvider: ActivityProvider,
        msgHandler: IMsgHandler
    ): StepVideoScanStartFallback {
        return StepVideoScanStartFallback(captureParams, statesProvider, falconTokenStorer, stepFinishedHandler, documentRepository, commandRegistrar, activityProvider, msgHandler)
    }

    /**
     * The document repository is passed second and the finished handler last, following
     * StepVideoScanWaitProcessFirstSideToFinish's constructor.
     */
    override fun buildStepVideoScanWaitProcessFirstSideToFinish(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler
    ): StepVideoScanWaitProcessFirstSideToFinish {
        return StepVideoScanWaitProcessFirstSideToFinish(captureParams, documentRepository, statesProvider, stepFinishedHandler)
    }

    /**
     * This constructs StepVideoScanWaitProcessFirstSideToFinish with the same arguments in the
     * same order as the method above, and declares that same return type.
     */
    override fun buildStepVideoScanWaitProcessFirstSideToFinishFallback(
        captureParams: CaptureParams,
        documentRepository: DocumentRepository,
        statesProvider: IStatesProvider,
        stepFinishedHandler: StepFinishedHandler
    ): StepVideoScanWaitProcessFirstSideToFinish {
        return StepVideoScanWaitProcessFirstSideToFinish(captureParams, documentRepository, statesProvider, stepFinishedHandler)
    }
}
