/*
 * Builds the object graph for KaasClient from an AppModule, using Dagger providers. The call chain
 * builder().module(m).build() creates an AppComponentImpl, whose constructor runs initialize to
 * wire the provider fields in dependency order. Every binding except the KeylessTokenInfo one is
 * wrapped in DoubleCheck, so it yields one instance per component. Each inject call then fills the
 * KaasClient fields with operation objects built fresh from those shared instances. getRestApi and
 * getSettings hand out two of the shared instances directly.
 */
package app.di13;

import client.KaasClient;
import client.KaasClient_MembersInjector;

import storage.AndroidResources;
import storage.ConfigStore;
import storage.ConfigStoreFactory;
import storage.SettingsStore;
import storage.SettingsStoreFactory;

import adapter.ClientTimeAdapter;
import adapter.EcuMessageAdapter;

import keyless.command.KeylessTokenInfo;
import token.KeylessTokenInfoFactory;
import token.TokenCache;

import challenge.DefaultChallengeSigner;

import ble.BleConnectionConfig;
import ble.BleConnectionConfigFactory;
import ble.BluetoothConnection;
import ble.ConnectionSource;
import ble.ConnectionSourceFactory;
import ble.SessionState;

import config.ClientConfig;

import key.SessionKeyProvider;

import keyblob.KeyBlobStore;
import keyblob.KeyBlobStoreFactory;

import channel.Channel;
import channel.ChannelFactory;
import channel.RcChannelFactory;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.RtcSyncRepository;
import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.security.SecurityControllerHolder;
import com.solraria.kaas.library.operation.SessionControllerFactory;
import com.solraria.kaas.library.operation.CreateSessionRequestTokenCommand;
import com.solraria.kaas.library.operation.GetSessionTokenCommand;
import com.solraria.kaas.library.operation.RepositoryMembersInjector;
import com.solraria.kaas.library.operation.SelectVirtualKeyCommand;
import com.solraria.kaas.library.operation.RevokeVirtualKeyOperation;
import com.solraria.kaas.library.operation.VehicleConnectionFactory;
import com.solraria.kaas.library.operation.OpenSessionOperation;
import com.solraria.kaas.library.operation.VehicleStatusFactory;
import com.solraria.kaas.library.operation.DisconnectVehicleOperation;
import com.solraria.kaas.library.operation.ConnectionStateChangedOperation;
import com.solraria.kaas.library.operation.ObserveStateFactory;
import com.solraria.kaas.library.operation.VehicleCommandFactory;
import com.solraria.kaas.library.operation.GetVirtualKeysOperation;
import com.solraria.kaas.library.operation.SendCommandOperation;
import com.solraria.kaas.library.operation.UpdateClientDeviceOperation;
import com.solraria.kaas.library.operation.OperationFactory;
import com.solraria.kaas.library.operation.UpdateVirtualKey;
import com.solraria.kaas.library.operation.SecureOperationFactory;
import com.solraria.kaas.library.operation.BluetoothStateChanged;
import com.solraria.kaas.library.operation.CloseSession;
import com.solraria.kaas.library.operation.OperationFactory2;
import com.solraria.kaas.library.operation.ConnectionStateQuery;
import com.solraria.kaas.library.operation.ConnectVehicleFactory;
import com.solraria.kaas.library.operation.ObserveKeyBlobs;
import com.solraria.kaas.library.operation.CreateVirtualKeyCommand;
import com.solraria.kaas.library.internal.injection.CommandBindingFactory;
import com.solraria.kaas.library.internal.injection.SecurityControllerFactory;
import com.solraria.kaas.library.internal.injection.RtcSyncRepositoryFactory;
import com.solraria.kaas.library.internal.injection.RabbitVehicleDataControllerFactory;
import com.solraria.kaas.library.internal.injection.TimeSourceFactory;
import com.solraria.kaas.library.internal.injection.AppModule;
import com.solraria.kaas.library.internal.injection.FlagFactory;
import com.solraria.kaas.library.internal.injection.ContextFactory;
import com.solraria.kaas.library.internal.injection.ResourceBindingFactory;
import com.solraria.kaas.library.internal.injection.ClientConfigFactory;
import com.solraria.kaas.library.internal.injection.SecurityClientFactory;
import com.solraria.kaas.library.internal.injection.HttpClientFactory;
import com.solraria.kaas.library.internal.injection.RepositoryConfigFactory;
import com.solraria.kaas.library.internal.injection.RepositoryHubFactory;
import com.solraria.kaas.library.internal.injection.RestApiFactory;
import com.solraria.kaas.library.internal.injection.VirtualKeyRepositoryFactory;
import com.solraria.kaas.library.internal.injection.EcuMessageRepositoryFactory;
import com.solraria.kaas.library.internal.injection.EcuCommandRepositoryFactory;
import com.solraria.kaas.library.internal.injection.ServiceFactory;
import com.solraria.kaas.library.internal.injection.MouseVehicleDataControllerFactory;
import com.solraria.kaas.library.internal.injection.ClientDeviceRepositoryFactory;

import javax.inject.Provider;

public final class DaggerAppComponent {
  /**
   * The returned Builder must be given a module before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one complete graph. The providers are instance fields, so two components built
   * separately share no instances.
   */
  static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept after construction because isReady passes it to FlagFactory on every call.
     */
    private final AppModule appModule;

    /**
     * Each Provider field is assigned once in initialize and is null before that runs. Each field
     * except keylessTokenInfoProvider is a DoubleCheck provider, so its get creates the instance
     * lazily on the first call and returns that same object afterwards.
     */
    private Provider<Context> contextProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<ConfigStore> configStoreProvider;

    private Provider<BleConnectionConfig> bleConnectionConfigProvider;

    private Provider<SessionState> sessionStateProvider;

    private Provider<ConnectionSource> connectionSourceProvider;

    private Provider<BluetoothConnection> bluetoothConnectionProvider;

    private Provider<ClientConfig> clientConfigProvider;

    private Provider<SecurityControllerHolder.ControllerBuilder> controllerBuilderProvider;

    private Provider<SecurityController> securityControllerProvider;

    private Provider<CertificatePinner> certificatePinnerProvider;

    private Provider<RepositoryFactory.Builder> repositoryFactoryBuilderProvider;

    private Provider<RepositoryFactory> repositoryFactoryProvider;

    private Provider<RestApi> restApiProvider;

    private Provider<VirtualKeyRepository> virtualKeyRepositoryProvider;

    private Provider<EcuMessageRepository> ecuMessageRepositoryProvider;

    private Provider<EcuCommandRepository> ecuCommandRepositoryProvider;

    /**
     * Supplies the DefaultChallengeSigner that getSettings returns and that most operations below
     * receive.
     */
    private Provider<DefaultChallengeSigner> serviceProvider;

    private Provider<RtcSyncRepository> rtcSyncRepositoryProvider;

    private Provider<KeyBlobStore> keyBlobStoreProvider;

    private Provider<KeylessTokenInfo> keylessTokenInfoProvider;

    private Provider<TokenCache> tokenCacheProvider;

    /**
     * Both this field and rcChannelProvider hold a Channel, so only the field tells them apart.
     * The vehicle factories always take this one first and the rc channel second.
     */
    private Provider<Channel> channelProvider;

    /**
     * Built from RcChannelFactory through MouseVehicleDataControllerFactory, separately from
     * channelProvider.
     */
    private Provider<Channel> rcChannelProvider;

    private Provider<ClientDeviceService> clientDeviceServiceProvider;

    /**
     * initialize must run here, before any provider field is read, or every get would hit a null
     * field.
     */
    private AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * Returns a new CloseSession on each call, made from the shared instances plus a fresh
     * DisconnectVehicleOperation from createNetworkHelper. injectKaasClient calls it six times, so
     * each consumer holds its own CloseSession.
     */
    private CloseSession createSessionController() {
      return new CloseSession(sessionStateProvider.get(), bluetoothConnectionProvider.get(), securityControllerProvider.get(), virtualKeyRepositoryProvider.get(), settingsStoreProvider.get(), configStoreProvider.get(), ecuMessageRepositoryProvider.get(), ecuCommandRepositoryProvider.get(), createNetworkHelper());
    }

    /**
     * Returns a new GetSessionTokenCommand on each call. The one injected directly and the one
     * nested in CreateSessionRequestTokenCommand are therefore separate objects.
     */
    private GetSessionTokenCommand createStorageHelper() {
      return SecureOperationFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), clientConfigProvider.get(), securityControllerProvider.get());
    }

    /**
     * Returns a new DisconnectVehicleOperation on each call, with a new SessionKeyProvider built
     * from the shared settings store and virtual key repository.
     */
    private DisconnectVehicleOperation createNetworkHelper() {
      return SessionControllerFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()));
    }

    /**
     * Order matters: each factory stores the provider fields passed to it when it is created. A
     * field must therefore be assigned before any line that passes it. For example,
     * contextProvider comes before the settings and config stores, and repositoryFactoryProvider
     * comes before the six providers drawn from it. Moving a line above its dependency would hand
     * that factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
      // DoubleCheck.provider memoizes the wrapped factory: the first get creates the instance,
      // later gets return it, and concurrent first calls are synchronized.
      this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(appModuleParam));
      this.settingsStoreProvider = dagger.internal.DoubleCheck.provider(SettingsStoreFactory.create(contextProvider));
      this.configStoreProvider = dagger.internal.DoubleCheck.provider(ConfigStoreFactory.create(contextProvider));
      this.bleConnectionConfigProvider = dagger.internal.DoubleCheck.provider(BleConnectionConfigFactory.create());
      this.sessionStateProvider = dagger.internal.DoubleCheck.provider(CommandBindingFactory.create(appModuleParam, bleConnectionConfigProvider));
      this.connectionSourceProvider = dagger.internal.DoubleCheck.provider(ConnectionSourceFactory.create());
      this.bluetoothConnectionProvider = dagger.internal.DoubleCheck.provider(ResourceBindingFactory.create(appModuleParam, connectionSourceProvider));
      this.clientConfigProvider = dagger.internal.DoubleCheck.provider(ClientConfigFactory.create(appModuleParam));
      this.controllerBuilderProvider = dagger.internal.DoubleCheck.provider(SecurityClientFactory.create(appModuleParam));
      this.securityControllerProvider = dagger.internal.DoubleCheck.provider(SecurityControllerFactory.create(appModuleParam, controllerBuilderProvider));
      // This starts the network chain. The certificate pinner feeds the repository factory
      // builder, which feeds the single RepositoryFactory. The RestApi, the repositories and the
      // client device service all come from that RepositoryFactory.
      this.certificatePinnerProvider = dagger.internal.DoubleCheck.provider(HttpClientFactory.create(appModuleParam));
      this.repositoryFactoryBuilderProvider = dagger.internal.DoubleCheck.provider(RepositoryConfigFactory.create(appModuleParam, certificatePinnerProvider));
      this.repositoryFactoryProvider = dagger.internal.DoubleCheck.provider(RepositoryHubFactory.create(appModuleParam, repositoryFactoryBuilderProvider));
      this.restApiProvider = dagger.internal.DoubleCheck.provider(RestApiFactory.create(appModuleParam, repositoryFactoryProvider));
      this.virtualKeyRepositoryProvider = dagger.internal.DoubleCheck.provider(VirtualKeyRepositoryFactory.create(appModuleParam, repositoryFactoryProvider));
      this.ecuMessageRepositoryProvider = dagger.internal.DoubleCheck.provider(EcuMessageRepositoryFactory.create(appModuleParam, repositoryFactoryProvider));
      this.ecuCommandRepositoryProvider = dagger.internal.DoubleCheck.provider(EcuCommandRepositoryFactory.create(appModuleParam, repositoryFactoryProvider));
      this.serviceProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(appModuleParam));
      this.rtcSyncRepositoryProvider = dagger.internal.DoubleCheck.provider(RtcSyncRepositoryFactory.create(appModuleParam, repositoryFactoryProvider));
      this.keyBlobStoreProvider = dagger.internal.DoubleCheck.provider(KeyBlobStoreFactory.create());
      // Left unscoped, unlike the other bindings.
      this.keylessTokenInfoProvider = KeylessTokenInfoFactory.create(contextProvider, rtcSyncRepositoryProvider, settingsStoreProvider);
      // Because this binding is scoped, its one TokenCache is built at the first get from whatever
      // keylessTokenInfoProvider yields at that moment.
      this.tokenCacheProvider = dagger.internal.DoubleCheck.provider(TimeSourceFactory.create(appModuleParam, keylessTokenInfoProvider));
      // ChannelFactory.create() is passed in unwrapped; only the outer provider is memoized.
      this.channelProvider = dagger.internal.DoubleCheck.provider(RabbitVehicleDataControllerFactory.create(appModuleParam, ChannelFactory.create()));
      this.rcChannelProvider = dagger.internal.DoubleCheck.provider(MouseVehicleDataControllerFactory.create(appModuleParam, RcChannelFactory.create()));
      this.clientDeviceServiceProvider = dagger.internal.DoubleCheck.provider(ClientDeviceRepositoryFactory.create(appModuleParam, repositoryFactoryProvider));
    }

    /**
     * Not cached: FlagFactory.create is invoked with the stored module on every call.
     */
    @Override
    public boolean isReady() {
      return FlagFactory.create(appModule);
    }

    /**
     * May be called for several KaasClient instances. Each gets its own operation objects, but all
     * share the scoped singletons of this component.
     */
    @Override
    public void inject(KaasClient library) {
      injectKaasClient(library);
    }

    /**
     * Returns the scoped RestApi, the same instance OpenSessionOperation receives.
     */
    @Override
    public RestApi getRestApi() {
      return restApiProvider.get();
    }

    /**
     * Returns the scoped DefaultChallengeSigner from ServiceFactory, the same object passed to the
     * operations below.
     */
    @Override
    public DefaultChallengeSigner getSettings() {
      return serviceProvider.get();
    }

    /**
     * Sets each operation field through KaasClient_MembersInjector. Each operation and each
     * SessionKeyProvider is constructed here from scratch. Every get on a scoped field returns the
     * shared instance.
     */
    private KaasClient injectKaasClient(KaasClient instance) {
      KaasClient_MembersInjector.injectSettings(instance, settingsStoreProvider.get());
      KaasClient_MembersInjector.injectConfigStore(instance, configStoreProvider.get());
      KaasClient_MembersInjector.injectSessionTokenCommand(instance, createStorageHelper());
      KaasClient_MembersInjector.injectOpenSessionOperation(instance, new OpenSessionOperation(sessionStateProvider.get(), bluetoothConnectionProvider.get(), securityControllerProvider.get(), settingsStoreProvider.get(), configStoreProvider.get(), restApiProvider.get(), contextProvider.get()));
      KaasClient_MembersInjector.injectCloseSession(instance, createSessionController());
      // The KeylessTokenInfo here is constructed directly from the context, RTC sync repository
      // and settings store, the same three inputs KeylessTokenInfoFactory receives. The two
      // adapters wrap the shared message and command repositories.
      KaasClient_MembersInjector.injectVehicleStatus(instance, VehicleStatusFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get(), virtualKeyRepositoryProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), new KeylessTokenInfo(contextProvider.get(), rtcSyncRepositoryProvider.get(), settingsStoreProvider.get()), securityControllerProvider.get(), new EcuMessageAdapter(ecuMessageRepositoryProvider.get()), new ClientTimeAdapter(ecuCommandRepositoryProvider.get()), new AndroidResources(contextProvider.get())));
      KaasClient_MembersInjector.injectOperationFactory2(instance, OperationFactory2.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get())));
      KaasClient_MembersInjector.injectConnectionStateChanged(instance, new ConnectionStateChangedOperation(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), serviceProvider.get()));
      KaasClient_MembersInjector.injectConnectionStateQuery(instance, new ConnectionStateQuery(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), serviceProvider.get()));
      KaasClient_MembersInjector.injectGetVirtualKeys(instance, new GetVirtualKeysOperation(sessionStateProvider.get(), bluetoothConnectionProvider.get(), securityControllerProvider.get(), settingsStoreProvider.get(), keyBlobStoreProvider.get(), virtualKeyRepositoryProvider.get(), ecuMessageRepositoryProvider.get(), createSessionController(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), serviceProvider.get()));
      KaasClient_MembersInjector.injectObserveKeyBlobs(instance, new ObserveKeyBlobs(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), keyBlobStoreProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get())));
      KaasClient_MembersInjector.injectSelectVirtualKey(instance, new SelectVirtualKeyCommand(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), keyBlobStoreProvider.get(), virtualKeyRepositoryProvider.get(), createNetworkHelper()));
      // SendCommandOperation is the only operation here given the TokenCache.
      KaasClient_MembersInjector.injectSendCommand(instance, new SendCommandOperation(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), securityControllerProvider.get(), serviceProvider.get(), tokenCacheProvider.get()));
      KaasClient_MembersInjector.injectCreateVirtualKey(instance, new CreateVirtualKeyCommand(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), keyBlobStoreProvider.get(), virtualKeyRepositoryProvider.get(), createSessionController()));
      KaasClient_MembersInjector.injectRevokeVirtualKey(instance, new RevokeVirtualKeyOperation(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), virtualKeyRepositoryProvider.get(), createSessionController(), new AndroidResources(contextProvider.get())));
      KaasClient_MembersInjector.injectUpdateVirtualKey(instance, new UpdateVirtualKey(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), keyBlobStoreProvider.get(), virtualKeyRepositoryProvider.get(), createSessionController()));
      // Unlike the three factories that follow, this one receives no settings store. All four end
      // with the two channels, standard channel before rc channel.
      KaasClient_MembersInjector.injectVehicleConnection(instance, VehicleConnectionFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), serviceProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), channelProvider.get(), rcChannelProvider.get()));
      KaasClient_MembersInjector.injectOperation(instance, OperationFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), channelProvider.get(), rcChannelProvider.get()));
      KaasClient_MembersInjector.injectConnectVehicle(instance, ConnectVehicleFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), channelProvider.get(), rcChannelProvider.get()));
      KaasClient_MembersInjector.injectVehicleCommand(instance, VehicleCommandFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get(), new SessionKeyProvider(settingsStoreProvider.get(), virtualKeyRepositoryProvider.get()), channelProvider.get(), rcChannelProvider.get()));
      KaasClient_MembersInjector.injectCreateSessionRequestToken(instance, new CreateSessionRequestTokenCommand(sessionStateProvider.get(), bluetoothConnectionProvider.get(), createSessionController(), createStorageHelper()));
      KaasClient_MembersInjector.injectBluetoothStateChanged(instance, new BluetoothStateChanged(sessionStateProvider.get(), bluetoothConnectionProvider.get(), settingsStoreProvider.get(), serviceProvider.get()));
      // Gets its own DisconnectVehicleOperation, distinct from the ones nested in each
      // CloseSession and in SelectVirtualKeyCommand.
      KaasClient_MembersInjector.injectDisconnectVehicle(instance, createNetworkHelper());
      // The operation gets its client device repository injected before it is handed over.
      UpdateClientDeviceOperation updateClientDeviceOperation = ObserveStateFactory.create(sessionStateProvider.get(), bluetoothConnectionProvider.get());
      // The ClientDeviceService comes from a scoped provider, so every injected client shares one
      // instance.
      RepositoryMembersInjector.inject(updateClientDeviceOperation, clientDeviceServiceProvider.get());
      KaasClient_MembersInjector.injectUpdateClientDevice(instance, updateClientDeviceOperation);
      return instance;
    }
  }

  /**
   * Holds the module until build. The module is the builder's only requirement.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once. Calling this twice keeps the last module.
     */
    public Builder module(AppModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws IllegalStateException if module was never set. Each call creates a new
     * AppComponentImpl, so two builds give two independent graphs.
     */
    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new AppComponentImpl(module);
    }
  }
}
