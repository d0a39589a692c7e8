/*
 * Dagger module that exposes app-wide objects built from the Application passed to its
 * constructor.
 */
package com.welnolin.idcheckio.di

import android.app.Application
import android.content.Context

import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.utils.SdkConfig
import com.welnolin.idcheckio.sdk.manager.steps.IStepFactory
import com.welnolin.idcheckio.sdk.manager.steps.StepFactory
import com.welnolin.idcheckio.sdk.module.camera.CameraInterceptor
import com.welnolin.idcheckio.sdk.module.camera.FocusNotIgnored
import com.welnolin.idcheckio.sdk.module.camera.ICameraInterceptor
import com.welnolin.idcheckio.sdk.module.camera.IFocusIgnore
import com.welnolin.idcheckio.sdk.module.nfc.EmrtdSetup
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup
import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.IViewSizeInterceptor
import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.ViewSizeInterceptor
import com.welnolin.idcheckio.sdk.utils.DeviceCapabilitiesBuilder
import com.welnolin.idcheckio.sdk.utils.FileReader
import com.welnolin.idcheckio.sdk.utils.FileUtils
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder
import com.welnolin.idcheckio.sdk.utils.IFileReader
import com.welnolin.idcheckio.sdk.utils.IFileUtils

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class SdkAppModule(private val app: Application) {

    @Provides
    @Singleton
    fun provideApplication() = app

    @Provides
    @Singleton
    open fun provideCameraInterceptor(): ICameraInterceptor = CameraInterceptor()

    @Provides
    @Singleton
    fun provideContext(): Context = app

    @Provides
    @Singleton
    open fun provideDeviceCapabilitiesBuilder(context : Context): IDeviceCapabilitiesBuilder = DeviceCapabilitiesBuilder(context)

    @Provides
    @Singleton
    open fun provideEmrtdSetup(): IEmrtdSetup = EmrtdSetup()

    @Provides
    @Singleton
    fun provideFileReader(context: Context): IFileReader = FileReader(context)

    @Provides
    @Singleton
    fun provideFileUtils(context: Context): IFileUtils = FileUtils(context)

    @Provides
    @Singleton
    open fun provideFocusIgnore(): IFocusIgnore = FocusNotIgnored()

    @Provides
    @Singleton
    open fun provideSdkConfig() : SdkConfig = SdkConfig()

    @Provides
    @Singleton
    fun provideIpsState(): IpsState = IpsState()

    @Provides
    @Singleton
    open fun provideStepFactory(): IStepFactory = StepFactory()

    @Provides
    @Singleton
    open fun provideViewSizeInterceptor(): IViewSizeInterceptor = ViewSizeInterceptor()

}
