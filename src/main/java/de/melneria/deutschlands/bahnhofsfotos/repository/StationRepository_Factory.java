/*
 * Builds StationRepository objects from four dependencies: two DAOs, the RSAPIClient and the
 * PreferencesService. get() resolves each provider and hands the values to newInstance, which
 * calls the StationRepository constructor directly. Unlike the module-backed factories, there is
 * no null check on the result, since a constructor cannot return null. create() is the only way to
 * get a factory, and newInstance can be used on its own when the dependencies are already at hand.
 */
package de.melneria.deutschlands.bahnhofsfotos.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.CountryDao;
import de.melneria.deutschlands.bahnhofsfotos.db.StationDao;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class StationRepository_Factory implements Factory<StationRepository> {
  private final Provider<StationDao> stationDaoProvider;

  private final Provider<CountryDao> countryDaoProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private StationRepository_Factory(Provider<StationDao> stationDaoProvider,
      Provider<CountryDao> countryDaoProvider, Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.stationDaoProvider = stationDaoProvider;
    this.countryDaoProvider = countryDaoProvider;
    this.rsapiClientProvider = rsapiClientProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public StationRepository get() {
    // Each call constructs a new StationRepository; the providers are resolved left to right,
    // stationDao first.
    return newInstance(stationDaoProvider.get(), countryDaoProvider.get(), rsapiClientProvider.get(), preferencesServiceProvider.get());
  }

  public static StationRepository_Factory create(Provider<StationDao> stationDaoProvider,
      Provider<CountryDao> countryDaoProvider, Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new StationRepository_Factory(stationDaoProvider, countryDaoProvider, rsapiClientProvider, preferencesServiceProvider);
  }

  public static StationRepository newInstance(StationDao stationDao, CountryDao countryDao,
      RSAPIClient rsapiClient, PreferencesService preferencesService) {
    return new StationRepository(stationDao, countryDao, rsapiClient, preferencesService);
  }
}
