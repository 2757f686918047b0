/*
 * Supplies CountryDao instances: get() takes an AppDatabase from the held provider and passes it,
 * with the held DatabaseModule, to the static provideCountryDao. That method asks the module for
 * the DAO and throws if it returns null. The constructor is private, so instances are built
 * through create().
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.AppDatabase;
import de.melneria.deutschlands.bahnhofsfotos.db.CountryDao;

public final class DatabaseModule_ProvideCountryDaoFactory implements Factory<CountryDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private DatabaseModule_ProvideCountryDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CountryDao get() {
    // Nothing is cached here: every call asks the database provider and the module anew.
    return provideCountryDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideCountryDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCountryDaoFactory(module, databaseProvider);
  }

  public static CountryDao provideCountryDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryDao(database));
  }
}
