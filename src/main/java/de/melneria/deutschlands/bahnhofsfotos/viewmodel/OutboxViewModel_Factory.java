/*
 * Builds OutboxViewModel instances from a provider of UploadRepository and a provider of
 * RSAPIClient that create stores. get pulls one value from each provider and passes them to
 * newInstance, which calls the constructor with the upload repository first. Callers that already
 * hold both dependencies can call newInstance directly.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;

public final class OutboxViewModel_Factory implements Factory<OutboxViewModel> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<RSAPIClient> rsapiClientProvider;

  private OutboxViewModel_Factory(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.rsapiClientProvider = rsapiClientProvider;
  }

  @Override
  public OutboxViewModel get() {
    // The upload repository is fetched before the client; if that provider throws, the client
    // provider is not called at all.
    return newInstance(uploadRepositoryProvider.get(), rsapiClientProvider.get());
  }

  public static OutboxViewModel_Factory create(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RSAPIClient> rsapiClientProvider) {
    return new OutboxViewModel_Factory(uploadRepositoryProvider, rsapiClientProvider);
  }

  public static OutboxViewModel newInstance(UploadRepository uploadRepository,
      RSAPIClient rsapiClient) {
    return new OutboxViewModel(uploadRepository, rsapiClient);
  }
}
