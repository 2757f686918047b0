/*
 * Builds UploadViewModel instances from three providers that create stores: station repository,
 * upload repository and RSAPIClient. Each get call draws one value from each provider in that
 * order and passes them to newInstance. newInstance calls the constructor directly, so callers
 * holding all three dependencies can skip the providers.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

public final class UploadViewModel_Factory implements Factory<UploadViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private UploadViewModel_Factory(Provider<StationRepository> stationRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public UploadViewModel get() {
    // Providers are called left to right. An exception from the station repository provider stops
    // the upload repository and client providers from being called, and nothing is built.
    return newInstance(stationRepositoryProvider.get(), uploadRepositoryProvider.get(), rsapiClientProvider.get());
  }

  public static UploadViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new UploadViewModel_Factory(stationRepositoryProvider, uploadRepositoryProvider, rsapiClientProvider);
  }

  /**
   * Parameters follow the constructor's order, and each has a distinct type, so a wrong order
   * fails to compile instead of passing values to the wrong parameter.
   */
  public static UploadViewModel newInstance(StationRepository stationRepository,
      UploadRepository uploadRepository, RSAPIClient rsapiClient) {
    return new UploadViewModel(stationRepository, uploadRepository, rsapiClient);
  }
}
