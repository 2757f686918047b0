/*
 * Gives an OutboxActivity its RSAPIClient: create wraps a provider, and injectMembers calls get()
 * on it for each instance and stores the result through injectRsapiClient.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

public final class OutboxActivity_MembersInjector implements MembersInjector<OutboxActivity> {
  private final Provider<RSAPIClient> rsapiClientProvider;

  private OutboxActivity_MembersInjector(Provider<RSAPIClient> rsapiClientProvider) {
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public void injectMembers(OutboxActivity instance) {
    injectRsapiClient(instance, rsapiClientProvider.get());
  }

  public static MembersInjector<OutboxActivity> create(Provider<RSAPIClient> rsapiClientProvider) {
    return new OutboxActivity_MembersInjector(rsapiClientProvider);
  }

  public static void injectRsapiClient(OutboxActivity instance, RSAPIClient rsapiClient) {
    // Direct assignment to the activity's field with no null check, so the field must be visible
    // within this package.
    instance.rsapiClient = rsapiClient;
  }
}
