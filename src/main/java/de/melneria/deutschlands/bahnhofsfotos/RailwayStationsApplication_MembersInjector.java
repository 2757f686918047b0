/*
 * Sets the preferencesService field of a RailwayStationsApplication from a Provider each time
 * injectMembers runs; create builds the injector, and the static setter allows the value to be
 * assigned directly.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class RailwayStationsApplication_MembersInjector implements MembersInjector<RailwayStationsApplication> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private RailwayStationsApplication_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(RailwayStationsApplication instance) {
    // Each injection calls get() again, and the provider's binding scope decides whether that
    // returns a shared instance.
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<RailwayStationsApplication> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new RailwayStationsApplication_MembersInjector(preferencesServiceProvider);
  }

  public static void injectPreferencesService(RailwayStationsApplication instance,
      PreferencesService preferencesService) {
    // Because this is a direct field write from another class, the field cannot be private.
    instance.preferencesService = preferencesService;
  }
}
