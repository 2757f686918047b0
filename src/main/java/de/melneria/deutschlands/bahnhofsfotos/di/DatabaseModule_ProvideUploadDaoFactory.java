/*
 * Supplies UploadDao instances: get() resolves an AppDatabase from the held provider, and the
 * static provideUploadDao asks the held DatabaseModule for the DAO, throwing if the module returns
 * null. Instances come only from create().
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.AppDatabase;
import de.melneria.deutschlands.bahnhofsfotos.db.UploadDao;

public final class DatabaseModule_ProvideUploadDaoFactory implements Factory<UploadDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideUploadDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UploadDao get() {
    // The database is resolved before the module is called, and again on every call, so this
    // factory keeps no UploadDao of its own.
    return provideUploadDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideUploadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUploadDaoFactory(module, databaseProvider);
  }

  public static UploadDao provideUploadDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadDao(database));
  }
}
