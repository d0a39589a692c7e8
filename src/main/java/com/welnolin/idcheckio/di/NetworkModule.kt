/*
 * Dagger module that builds the network stack, the repositories and the onboarding use cases, each
 * as one instance per component. Data flows from a RetrofitClient built from the Context into an
 * ApiExecutor that wraps its two APIs. The repositories, except the token repository, take that
 * executor. The use cases combine repositories with IpsState and SdkConfig, which come from
 * SdkAppModule in the same SdkAppComponent. Because every binding is scoped, classes that share a
 * dependency receive the same instance.
 */
package com.welnolin.idcheckio.di

import android.content.Context

import com.welnolin.idcheckio.gateway.api.ApiExecutor
import com.welnolin.idcheckio.gateway.network.RetrofitClient
import com.welnolin.idcheckio.gateway.repository.ActivationRepository
import com.welnolin.idcheckio.gateway.repository.ActivationRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.AuthRepository
import com.welnolin.idcheckio.gateway.repository.AuthRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.DocumentRepository
import com.welnolin.idcheckio.gateway.repository.DocumentRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.EventRepository
import com.welnolin.idcheckio.gateway.repository.EventRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.FileRepository
import com.welnolin.idcheckio.gateway.repository.FileRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.IpsRepository
import com.welnolin.idcheckio.gateway.repository.IpsRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.LivenessRepository
import com.welnolin.idcheckio.gateway.repository.LivenessRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.TaskRepository
import com.welnolin.idcheckio.gateway.repository.TaskRepositoryImpl
import com.welnolin.idcheckio.gateway.repository.TokenRepository
import com.welnolin.idcheckio.gateway.repository.TokenRepositoryImpl
import com.welnolin.idcheckio.ips.common.IpsState
import com.welnolin.idcheckio.ips.usecase.GetDocumentToCaptureUseCase
import com.welnolin.idcheckio.ips.usecase.GetNextDocumentUseCase
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase
import com.welnolin.idcheckio.ips.usecase.LoginUseCase
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase
import com.welnolin.idcheckio.ips.utils.SdkConfig

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class NetworkModule {

    @Singleton
    @Provides
    fun provideActivationRepository(mobileGatewayApi: ApiExecutor) : ActivationRepository = ActivationRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideApiExecutor(retrofitClient: RetrofitClient) : ApiExecutor = ApiExecutor(retrofitClient.api, retrofitClient.apiDev)

    @Singleton
    @Provides
    fun provideAuthRepository(mobileGatewayApi: ApiExecutor) : AuthRepository = AuthRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideConfigurationRepository(mobileGatewayApi: ApiExecutor) : ConfigurationRepository = ConfigurationRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideDocumentRepository(mobileGatewayApi: ApiExecutor) : DocumentRepository = DocumentRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideEventRepository(mobileGatewayApi: ApiExecutor) : EventRepository = EventRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideFileRepository(mobileGatewayApi: ApiExecutor, context: Context) : FileRepository = FileRepositoryImpl(mobileGatewayApi, context)

    @Singleton
    @Provides
    fun provideIpsRepository(mobileGatewayApi: ApiExecutor) : IpsRepository = IpsRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideLivenessRepository(mobileGatewayApi: ApiExecutor) : LivenessRepository = LivenessRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideTaskRepository(mobileGatewayApi: ApiExecutor) : TaskRepository = TaskRepositoryImpl(mobileGatewayApi)

    @Singleton
    @Provides
    fun provideTokenRepository() : TokenRepository = TokenRepositoryImpl()

    @Singleton
    @Provides
    fun provideGetDocumentToCaptureUseCase(ipsState: IpsState, sdkConfig: SdkConfig) : GetDocumentToCaptureUseCase = GetDocumentToCaptureUseCase(ipsState, sdkConfig)

    @Singleton
    @Provides
    fun provideGetNextDocumentUseCase(ipsState: IpsState) = GetNextDocumentUseCase(ipsState)

    @Singleton
    @Provides
    fun provideGetNextPageUseCase(ipsState: IpsState, context: Context) : GetNextPageUseCase = with(context) {
        // Reads packageManager and packageName from the injected Context once, since the use case
        // is built only once per component.
        GetNextPageUseCase(ipsState, packageManager, packageName)
    }

    @Singleton
    @Provides
    fun provideLoginUseCase(tokenRepository: TokenRepository, authRepository: AuthRepository) : LoginUseCase = LoginUseCase(tokenRepository, authRepository)

    @Singleton
    @Provides
    fun provideRetrofitClient(context: Context) : RetrofitClient = RetrofitClient(context)

    @Singleton
    @Provides
    fun provideStartOnboardingUseCase(tokenRepository: TokenRepository, ipsRepository: IpsRepository, ipsState : IpsState) : StartOnboardingUseCase = StartOnboardingUseCase(tokenRepository, ipsRepository, ipsState)

}
