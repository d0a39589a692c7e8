/*
 * Dagger component that merges SdkAppModule and NetworkModule into one singleton scope. Each
 * inject overload fills the injectable members of one listed class. Scoped bindings live as long
 * as this component instance.
 */
package com.welnolin.idcheckio.di

import com.welnolin.idcheckio.ips.common.FragmentWithDi
import com.welnolin.idcheckio.ips.common.IpsActivityInternal
import com.welnolin.idcheckio.sdk.manager.SdkManager
import com.welnolin.idcheckio.sdk.manager.Sequencer
import com.welnolin.idcheckio.sdk.manager.ips.OnboardingManager
import com.welnolin.idcheckio.sdk.module.camera.CameraModule
import com.welnolin.idcheckio.sdk.module.ui.UIModule
import com.welnolin.idcheckio.sdk.service.activation.ActivationService
import com.welnolin.idcheckio.sdk.service.nfc.NfcService

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [SdkAppModule::class, NetworkModule::class])
interface SdkAppComponent {
    /**
     * Each overload must be called on its target before that target uses its injected members.
     */
    fun inject(sdkManager: SdkManager)
    fun inject(target: Sequencer)
    fun inject(target: CameraModule)
    fun inject(target: UIModule)
    fun inject(target: ActivationService)
    fun inject(target: NfcService)
    fun inject(target: OnboardingManager)
    fun inject(target: IpsActivityInternal)
    fun inject(target: FragmentWithDi)
}
