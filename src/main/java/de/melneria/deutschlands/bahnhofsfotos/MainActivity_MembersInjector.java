/*
 * Supplies a MainActivity with its PreferencesService and RSAPIClient: create stores one provider
 * for each, and injectMembers pulls a value from each provider and writes it into the matching
 * field through the static setters.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private MainActivity_MembersInjector(Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Preferences are set before the client, so if the client provider's get() throws,
    // preferencesService is already assigned while rsapiClient is left untouched.
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new MainActivity_MembersInjector(preferencesServiceProvider, rsapiClientProvider);
  }

  public static void injectPreferencesService(MainActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectRsapiClient(MainActivity instance, RSAPIClient rsapiClient) {
    // Plain field write with no null check; the field must be reachable from this package.
    instance.rsapiClient = rsapiClient;
  }
}
