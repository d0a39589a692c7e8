/*
 * Declares Dagger bindings only: ViewModelFactory is exposed as ViewModelProvider.Factory, and six
 * screen view models are each added to a multibound map of ViewModel, keyed by the class given in
 * their @ViewModelKey.
 */
package com.welnolin.idcheckio.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welnolin.idcheckio.ips.capture.CaptureViewModel
import com.welnolin.idcheckio.ips.consent.IpsConsentViewModel
import com.welnolin.idcheckio.ips.doclist.DocListViewModel
import com.welnolin.idcheckio.ips.permission.IpsPermissionViewModel
import com.welnolin.idcheckio.ips.pvidDocList.PvidDocListViewModel
import com.welnolin.idcheckio.ips.splash.SplashViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ViewModelModule {

    @Binds
    fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DocListViewModel::class)
    fun bindDocListViewModel(viewModel: DocListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CaptureViewModel::class)
    fun bindCaptureViewModel(viewModel: CaptureViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IpsPermissionViewModel::class)
    fun bindIpsPermissionViewModel(viewModel: IpsPermissionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IpsConsentViewModel::class)
    fun bindIpsConsentViewModel(viewModel: IpsConsentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PvidDocListViewModel::class)
    fun bindPvidDocListViewModel(viewModel: PvidDocListViewModel): ViewModel
}
