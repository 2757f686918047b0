/*
 * Builds ProblemReportViewModel instances from four providers: station repository, upload
 * repository, RSAPIClient and PreferencesService. create stores the providers, and each get call
 * takes one value from each and passes all four to newInstance, which calls the constructor with
 * the same parameter order. The factory holds no view model itself, so every get call builds a new
 * one.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class ProblemReportViewModel_Factory implements Factory<ProblemReportViewModel> {
  private final Provider<StationRepository> stationRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private ProblemReportViewModel_Factory(Provider<StationRepository> stationRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.stationRepositoryProvider = stationRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.rsapiClientProvider = rsapiClientProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public ProblemReportViewModel get() {
    // Arguments are evaluated left to right: station repository, upload repository, client, then
    // preferences. If, say, the client provider throws, the first two values have already been
    // obtained and the preferences provider is never called.
    return newInstance(stationRepositoryProvider.get(), uploadRepositoryProvider.get(), rsapiClientProvider.get(), preferencesServiceProvider.get());
  }

  public static ProblemReportViewModel_Factory create(
      Provider<StationRepository> stationRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new ProblemReportViewModel_Factory(stationRepositoryProvider, uploadRepositoryProvider, rsapiClientProvider, preferencesServiceProvider);
  }

  /**
   * Parameter order here must match the constructor's. Two repository arguments of different types
   * cannot be swapped silently, because the compiler rejects a type mismatch.
   */
  public static ProblemReportViewModel newInstance(StationRepository stationRepository,
      UploadRepository uploadRepository, RSAPIClient rsapiClient,
      PreferencesService preferencesService) {
    return new ProblemReportViewModel(stationRepository, uploadRepository, rsapiClient, preferencesService);
  }
}
