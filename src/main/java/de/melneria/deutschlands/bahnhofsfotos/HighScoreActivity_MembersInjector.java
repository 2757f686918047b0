/*
 * Sets the preferencesService field of a HighScoreActivity from a stored provider, either through
 * injectMembers or by calling the static setter directly with a ready value.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class HighScoreActivity_MembersInjector implements MembersInjector<HighScoreActivity> {
  /**
   * Held for the injector's lifetime; get() is called anew on every injectMembers call.
   */
  private final Provider<PreferencesService> preferencesServiceProvider;

  private HighScoreActivity_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(HighScoreActivity instance) {
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  /**
   * The only way to build an injector, since the constructor is private.
   */
  public static MembersInjector<HighScoreActivity> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new HighScoreActivity_MembersInjector(preferencesServiceProvider);
  }

  public static void injectPreferencesService(HighScoreActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
