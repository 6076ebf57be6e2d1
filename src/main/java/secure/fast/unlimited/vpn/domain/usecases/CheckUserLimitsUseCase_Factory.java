/*
 * Assembles CheckUserLimitsUseCase from two dependencies, an Android Context and a
 * RemoteRepository, each held in its own provider. get() resolves both, context first, and passes
 * them to newInstance, which calls the constructor directly.
 */
package secure.fast.unlimited.vpn.domain.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import secure.fast.unlimited.vpn.domain.repository.RemoteRepository;

public final class CheckUserLimitsUseCase_Factory implements Factory<CheckUserLimitsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteRepository> repositoryProvider;

  public CheckUserLimitsUseCase_Factory(Provider<Context> contextProvider,
      Provider<RemoteRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckUserLimitsUseCase get() {
    // The argument order must match the constructor, Context then RemoteRepository, because
    // newInstance forwards them by position.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static CheckUserLimitsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<RemoteRepository> repositoryProvider) {
    return new CheckUserLimitsUseCase_Factory(contextProvider, repositoryProvider);
  }

  public static CheckUserLimitsUseCase newInstance(Context context, RemoteRepository repository) {
    return new CheckUserLimitsUseCase(context, repository);
  }
}
