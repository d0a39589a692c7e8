/*
 * Fills eleven fields of an existing Sequencer through Dagger's MembersInjector contract. The
 * fields are repositories, file helpers, a device capabilities builder, a step factory, an eMRTD
 * setup and a login use case. The constructor and create only store providers. injectMembers then
 * asks each provider for a value and hands it to a matching static setter that writes one field.
 * Each setter is public and static, so a caller holding a ready value can set one field without
 * going through a provider.
 */
package com.welnolin.idcheckio.sdk.manager;

import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository;
import com.welnolin.idcheckio.gateway.repository.DocumentRepository;
import com.welnolin.idcheckio.gateway.repository.FileRepository;
import com.welnolin.idcheckio.gateway.repository.LivenessRepository;
import com.welnolin.idcheckio.gateway.repository.TaskRepository;
import com.welnolin.idcheckio.ips.usecase.LoginUseCase;
import com.welnolin.idcheckio.sdk.manager.steps.IStepFactory;
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup;
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder;
import com.welnolin.idcheckio.sdk.utils.IFileReader;
import com.welnolin.idcheckio.sdk.utils.IFileUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class Sequencer_MembersInjector implements MembersInjector<Sequencer> {
  /**
   * The eleven provider fields are set once in the constructor and only read inside injectMembers.
   * No value is fetched or cached when the injector is built.
   */
  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<LivenessRepository> livenessRepositoryProvider;

  private final Provider<IFileUtils> fileUtilsProvider;

  private final Provider<IFileReader> fileReaderProvider;

  private final Provider<IDeviceCapabilitiesBuilder> deviceCapabilitiesBuilderProvider;

  private final Provider<IStepFactory> stepFactoryProvider;

  private final Provider<IEmrtdSetup> emrtdSetupProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Only stores references and calls no get(), so building the injector creates none of the
   * Sequencer's dependencies. Each parameter has a different Provider type, so passing them in the
   * wrong order fails to compile.
   */
  public Sequencer_MembersInjector(
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<LivenessRepository> livenessRepositoryProvider,
      Provider<IFileUtils> fileUtilsProvider,
      Provider<IFileReader> fileReaderProvider,
      Provider<IDeviceCapabilitiesBuilder> deviceCapabilitiesBuilderProvider,
      Provider<IStepFactory> stepFactoryProvider,
      Provider<IEmrtdSetup> emrtdSetupProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.livenessRepositoryProvider = livenessRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.deviceCapabilitiesBuilderProvider = deviceCapabilitiesBuilderProvider;
    this.stepFactoryProvider = stepFactoryProvider;
    this.emrtdSetupProvider = emrtdSetupProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  /**
   * Static entry point with the same parameters as the constructor. Each call returns a new
   * injector wrapping the given providers.
   */
  public static MembersInjector<Sequencer> create(
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<LivenessRepository> livenessRepositoryProvider,
      Provider<IFileUtils> fileUtilsProvider,
      Provider<IFileReader> fileReaderProvider,
      Provider<IDeviceCapabilitiesBuilder> deviceCapabilitiesBuilderProvider,
      Provider<IStepFactory> stepFactoryProvider,
      Provider<IEmrtdSetup> emrtdSetupProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new Sequencer_MembersInjector(documentRepositoryProvider, fileRepositoryProvider, configurationRepositoryProvider, taskRepositoryProvider, livenessRepositoryProvider, fileUtilsProvider, fileReaderProvider, deviceCapabilitiesBuilderProvider, stepFactoryProvider, emrtdSetupProvider, loginUseCaseProvider);
  }

  /**
   * The fields are written one at a time in the order below, each right after its provider's get()
   * returns. If any get() throws, the fields before it are already set and the ones after it keep
   * their previous values.
   */
  @Override
  public void injectMembers(Sequencer instance) {
    // No value is checked for null. A provider that returns null leaves the field null without any
    // error here.
    injectDocumentRepository(instance, documentRepositoryProvider.get());
    injectFileRepository(instance, fileRepositoryProvider.get());
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    injectTaskRepository(instance, taskRepositoryProvider.get());
    injectLivenessRepository(instance, livenessRepositoryProvider.get());
    injectFileUtils(instance, fileUtilsProvider.get());
    injectFileReader(instance, fileReaderProvider.get());
    injectDeviceCapabilitiesBuilder(instance, deviceCapabilitiesBuilderProvider.get());
    injectStepFactory(instance, stepFactoryProvider.get());
    injectEmrtdSetup(instance, emrtdSetupProvider.get());
    // The last write. Once it returns, every one of the eleven fields holds the value its provider
    // gave during this call.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
  }

  /**
   * Writes the field directly, which is why the field cannot be private. Calling this again simply
   * replaces the earlier value.
   */
  public static void injectDocumentRepository(Sequencer instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void injectFileRepository(Sequencer instance, FileRepository fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void injectConfigurationRepository(Sequencer instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  public static void injectTaskRepository(Sequencer instance, TaskRepository taskRepository) {
    instance.taskRepository = taskRepository;
  }

  public static void injectLivenessRepository(Sequencer instance,
      LivenessRepository livenessRepository) {
    instance.livenessRepository = livenessRepository;
  }

  /**
   * Like every setter here, takes the value as given and writes it. Injecting a test double needs
   * no provider at all.
   */
  public static void injectFileUtils(Sequencer instance, IFileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFileReader(Sequencer instance, IFileReader fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectDeviceCapabilitiesBuilder(Sequencer instance,
      IDeviceCapabilitiesBuilder deviceCapabilitiesBuilder) {
    instance.deviceCapabilitiesBuilder = deviceCapabilitiesBuilder;
  }

  /**
   * The step factory is written before the eMRTD setup and the login use case. So if either of
   * their providers fails, this field is already set.
   */
  public static void injectStepFactory(Sequencer instance, IStepFactory stepFactory) {
    instance.stepFactory = stepFactory;
  }

  public static void injectEmrtdSetup(Sequencer instance, IEmrtdSetup emrtdSetup) {
    instance.emrtdSetup = emrtdSetup;
  }

  /**
   * Last setter in the sequence. It behaves like the others: one assignment, no checks and no
   * return value.
   */
  public static void injectLoginUseCase(Sequencer instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }
}
