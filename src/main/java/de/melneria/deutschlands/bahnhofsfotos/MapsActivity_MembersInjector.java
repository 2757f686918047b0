/*
 * Wires four dependencies into a MapsActivity: a StationRepository, an UploadRepository, a
 * PreferencesService and an RSAPIClient. create keeps one provider per dependency, and
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * assigns the activity field directly. The setters are public, so a caller holding ready values
 * can fill a single field without the providers.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class MapsActivity_MembersInjector implements MembersInjector<MapsActivity> {
  private final Provider<StationRepository> repositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private MapsActivity_MembersInjector(Provider<StationRepository> repositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public void injectMembers(MapsActivity instance) {
    // Fields are filled in a fixed order, station repository first and RSAPI client last; an
    // exception from any get() stops the sequence, leaving later fields unset and earlier ones
    // assigned.
    injectRepository(instance, repositoryProvider.get());
    injectUploadRepository(instance, uploadRepositoryProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static MembersInjector<MapsActivity> create(
      Provider<StationRepository> repositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    // The constructor is private, so this is the only way to obtain an injector.
    return new MapsActivity_MembersInjector(repositoryProvider, uploadRepositoryProvider,
        preferencesServiceProvider, rsapiClientProvider);
  }

  public static void injectRepository(MapsActivity instance, StationRepository repository) {
    // Overwrites any value already in the field; null is stored as given.
    instance.repository = repository;
  }

  public static void injectUploadRepository(MapsActivity instance,
      UploadRepository uploadRepository) {
    instance.uploadRepository = uploadRepository;
  }

  public static void injectPreferencesService(MapsActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectRsapiClient(MapsActivity instance, RSAPIClient rsapiClient) {
    instance.rsapiClient = rsapiClient;
  }
}
