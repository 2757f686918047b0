/*
 * Builds CountryViewModel objects from a StationRepository and a PreferencesService: get()
 * resolves both providers, repository first, and passes them to newInstance, which calls the
 * constructor. Each get() therefore returns a new view model. Whether the two dependencies are
 * shared between view models depends on the providers passed to create(). newInstance lets callers
 * build one from dependencies already in hand.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class CountryViewModel_Factory implements Factory<CountryViewModel> {
  private final Provider<StationRepository> repositoryProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private CountryViewModel_Factory(Provider<StationRepository> repositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public CountryViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesServiceProvider.get());
  }

  public static CountryViewModel_Factory create(Provider<StationRepository> repositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new CountryViewModel_Factory(repositoryProvider, preferencesServiceProvider);
  }

  public static CountryViewModel newInstance(StationRepository repository,
      PreferencesService preferencesService) {
    return new CountryViewModel(repository, preferencesService);
  }
}
