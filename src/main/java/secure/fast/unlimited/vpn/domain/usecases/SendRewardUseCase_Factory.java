/*
 * Creates SendRewardUseCase objects around the RemoteRepository supplied by the injected provider,
 * resolved again in every get() call.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.RemoteRepository;

public final class SendRewardUseCase_Factory implements Factory<SendRewardUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public SendRewardUseCase_Factory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendRewardUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendRewardUseCase_Factory create(Provider<RemoteRepository> repositoryProvider) {
    return new SendRewardUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, bypassing the
   * provider.
   */
  public static SendRewardUseCase newInstance(RemoteRepository repository) {
    return new SendRewardUseCase(repository);
  }
}
