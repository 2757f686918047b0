/*
 * Builds DetailsViewModel objects from five dependencies: the station and upload repositories, the
 * PreferencesService, the RSAPIClient and an Android Context. get() resolves every provider and
 * passes the values to newInstance, which calls the DetailsViewModel constructor, so each call
 * yields a new view model. The constructor is private, so create() is the only way to get a
 * factory. newInstance can be called directly when all five values are already available.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class DetailsViewModel_Factory implements Factory<DetailsViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private final Provider<Context> contextProvider;

  private DetailsViewModel_Factory(Provider<StationRepository> stationRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider, Provider<Context> contextProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailsViewModel get() {
    // Arguments are evaluated left to right, so the station repository is resolved first and the
    // Context last; a provider that throws stops the remaining ones from being asked.
    return newInstance(stationRepositoryProvider.get(), uploadRepositoryProvider.get(), preferencesServiceProvider.get(), rsapiClientProvider.get(), contextProvider.get());
  }

  public static DetailsViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider, Provider<Context> contextProvider) {
    return new DetailsViewModel_Factory(stationRepositoryProvider, uploadRepositoryProvider, preferencesServiceProvider, rsapiClientProvider, contextProvider);
  }

  public static DetailsViewModel newInstance(StationRepository stationRepository,
      UploadRepository uploadRepository, PreferencesService preferencesService,
      RSAPIClient rsapiClient, Context context) {
    return new DetailsViewModel(stationRepository, uploadRepository, preferencesService, rsapiClient, context);
  }
}
