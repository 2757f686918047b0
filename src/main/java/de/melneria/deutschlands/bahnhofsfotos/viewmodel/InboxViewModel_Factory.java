/*
 * Builds InboxViewModel instances on demand. create wraps a provider of RSAPIClient, and each get
 * call takes a client from that provider and passes it to newInstance. Whether view models share
 * one client therefore depends only on the provider supplied.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<RSAPIClient> rsapiClientProvider;

  private InboxViewModel_Factory(Provider<RSAPIClient> rsapiClientProvider) {
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public InboxViewModel get() {
    // Nothing is cached here, so every call yields a fresh InboxViewModel.
    return newInstance(rsapiClientProvider.get());
  }

  public static InboxViewModel_Factory create(Provider<RSAPIClient> rsapiClientProvider) {
    return new InboxViewModel_Factory(rsapiClientProvider);
  }

  public static InboxViewModel newInstance(RSAPIClient rsapiClient) {
    return new InboxViewModel(rsapiClient);
  }
}
