/*
 * Fills the preferencesService and rsapiClient fields of an UploadActivity from two Providers.
 * injectMembers resolves both and assigns them through the static setters, which can also be
 * called on their own.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class UploadActivity_MembersInjector implements MembersInjector<UploadActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private UploadActivity_MembersInjector(Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public void injectMembers(UploadActivity instance) {
    // Preferences are set before the API client, and each value comes from its own provider's
    // get() at injection time. This class does not set either field until injectMembers runs.
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static MembersInjector<UploadActivity> create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new UploadActivity_MembersInjector(preferencesServiceProvider, rsapiClientProvider);
  }

  public static void injectPreferencesService(UploadActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  /**
   * Because this is a direct field write from another class, the rsapiClient field must not be
   * private.
   */
  public static void injectRsapiClient(UploadActivity instance, RSAPIClient rsapiClient) {
    instance.rsapiClient = rsapiClient;
  }
}
