/*
 * Builds MyDataViewModel instances from a provider of RSAPIClient and a provider of
 * PreferencesService, both kept by create. Each get call takes one value from each provider and
 * passes them to newInstance, which invokes the constructor in the same argument order. No
 * instance is kept between calls.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class MyDataViewModel_Factory implements Factory<MyDataViewModel> {
  private final Provider<RSAPIClient> rsapiClientProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private MyDataViewModel_Factory(Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.rsapiClientProvider = rsapiClientProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public MyDataViewModel get() {
    // The client provider is called before the preferences provider, following argument order, so
    // an exception from the first skips the second.
    return newInstance(rsapiClientProvider.get(), preferencesServiceProvider.get());
  }

  public static MyDataViewModel_Factory create(Provider<RSAPIClient> rsapiClientProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new MyDataViewModel_Factory(rsapiClientProvider, preferencesServiceProvider);
  }

  public static MyDataViewModel newInstance(RSAPIClient rsapiClient,
      PreferencesService preferencesService) {
    return new MyDataViewModel(rsapiClient, preferencesService);
  }
}
