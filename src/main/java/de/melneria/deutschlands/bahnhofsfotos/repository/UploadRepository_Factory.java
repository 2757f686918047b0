/*
 * Builds UploadRepository objects: get() resolves an UploadDao from the held provider and passes
 * it to newInstance, which calls the constructor, so every call returns a new repository. create()
 * wraps a provider, while newInstance serves callers that already hold a DAO.
 */
package de.melneria.deutschlands.bahnhofsfotos.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.UploadDao;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<UploadDao> uploadDaoProvider;

  private UploadRepository_Factory(Provider<UploadDao> uploadDaoProvider) {
    this.uploadDaoProvider = uploadDaoProvider;
  }

  @Override
  public UploadRepository get() {
    return newInstance(uploadDaoProvider.get());
  }

  public static UploadRepository_Factory create(Provider<UploadDao> uploadDaoProvider) {
    return new UploadRepository_Factory(uploadDaoProvider);
  }

  public static UploadRepository newInstance(UploadDao uploadDao) {
    return new UploadRepository(uploadDao);
  }
}
