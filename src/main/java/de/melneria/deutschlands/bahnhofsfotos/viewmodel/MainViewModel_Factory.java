/*
 * Builds MainViewModel instances from two providers that create stores, one for StationRepository
 * and one for PreferencesService. get asks each provider for a value and hands both to
 * newInstance, which calls the constructor directly. newInstance can also be called without any
 * providers when both dependencies are already at hand.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<StationRepository> repositoryProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private MainViewModel_Factory(Provider<StationRepository> repositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried first; if it
    // throws, the preferences provider is never called and no view model is built.
    return newInstance(repositoryProvider.get(), preferencesServiceProvider.get());
  }

  public static MainViewModel_Factory create(Provider<StationRepository> repositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new MainViewModel_Factory(repositoryProvider, preferencesServiceProvider);
  }

  public static MainViewModel newInstance(StationRepository repository,
      PreferencesService preferencesService) {
    return new MainViewModel(repository, preferencesService);
  }
}
