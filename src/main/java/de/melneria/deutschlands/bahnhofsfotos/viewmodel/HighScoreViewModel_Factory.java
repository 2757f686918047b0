/*
 * Builds HighScoreViewModel objects from a StationRepository, an RSAPIClient and a
 * PreferencesService. get() resolves the three providers in that order and hands the values to
 * newInstance, which calls the constructor, so every get() returns a new view model. create() is
 * the only way to obtain the factory, and newInstance suits callers that already hold the
 * dependencies.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class HighScoreViewModel_Factory implements Factory<HighScoreViewModel> {
  private final Provider<StationRepository> repositoryProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private HighScoreViewModel_Factory(Provider<StationRepository> repositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rsapiClientProvider = rsapiClientProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public HighScoreViewModel get() {
    // A provider that throws aborts construction before the later providers are resolved; the
    // factory keeps no state besides the three providers.
    return newInstance(repositoryProvider.get(), rsapiClientProvider.get(), preferencesServiceProvider.get());
  }

  public static HighScoreViewModel_Factory create(Provider<StationRepository> repositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new HighScoreViewModel_Factory(repositoryProvider, rsapiClientProvider, preferencesServiceProvider);
  }

  public static HighScoreViewModel newInstance(StationRepository repository, RSAPIClient rsapiClient,
      PreferencesService preferencesService) {
    return new HighScoreViewModel(repository, rsapiClient, preferencesService);
  }
}
