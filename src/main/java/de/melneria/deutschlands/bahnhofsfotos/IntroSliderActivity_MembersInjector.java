/*
 * Fills the preferencesService field of an IntroSliderActivity: create wraps a provider, and
 * injectMembers fetches a value from it and hands it to the static setter, which can also be used
 * on its own.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class IntroSliderActivity_MembersInjector implements MembersInjector<IntroSliderActivity> {
  private final Provider<PreferencesService> preferencesServiceProvider;

  private IntroSliderActivity_MembersInjector(
      Provider<PreferencesService> preferencesServiceProvider) {
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public void injectMembers(IntroSliderActivity instance) {
    // get() runs on each call, so calling injectMembers twice on one instance asks the provider
    // twice.
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static MembersInjector<IntroSliderActivity> create(
      Provider<PreferencesService> preferencesServiceProvider) {
    return new IntroSliderActivity_MembersInjector(preferencesServiceProvider);
  }

  public static void injectPreferencesService(IntroSliderActivity instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
