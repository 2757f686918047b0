/*
 * Supplies an RSAPIClient that needs both a Context and a PreferencesService: get() resolves the
 * two providers and passes their values, with the held RSAPIModule, to the static
 * provideRSAPIClient. That method calls the module and rejects a null result with an exception.
 * The constructor is private, so instances come only from create().
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class RSAPIModule_ProvideRSAPIClientFactory implements Factory<RSAPIClient> {
  private final RSAPIModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private RSAPIModule_ProvideRSAPIClientFactory(RSAPIModule module,
      Provider<Context> contextProvider, Provider<PreferencesService> preferencesServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public RSAPIClient get() {
    // Java evaluates arguments left to right, so the Context is resolved before the
    // PreferencesService; neither value is kept between calls.
    return provideRSAPIClient(module, contextProvider.get(), preferencesServiceProvider.get());
  }

  public static RSAPIModule_ProvideRSAPIClientFactory create(RSAPIModule module,
      Provider<Context> contextProvider, Provider<PreferencesService> preferencesServiceProvider) {
    return new RSAPIModule_ProvideRSAPIClientFactory(module, contextProvider, preferencesServiceProvider);
  }

  public static RSAPIClient provideRSAPIClient(RSAPIModule instance, Context context,
      PreferencesService preferencesService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRSAPIClient(context, preferencesService));
  }
}
