/*
 * Supplies StationDao instances by pairing a held DatabaseModule with an AppDatabase provider:
 * get() resolves the database, then the static provideStationDao asks the module for the DAO. The
 * private constructor leaves create() as the way to build one.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.AppDatabase;
import de.melneria.deutschlands.bahnhofsfotos.db.StationDao;

public final class DatabaseModule_ProvideStationDaoFactory implements Factory<StationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideStationDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StationDao get() {
    return provideStationDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideStationDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideStationDaoFactory(module, databaseProvider);
  }

  public static StationDao provideStationDao(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides turns a null from the module into an exception here, instead of
    // letting it reach the place that receives the DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideStationDao(database));
  }
}
