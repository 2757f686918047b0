/*
 * Supplies a PreferencesService built from an Android Context: get() resolves the Context from its
 * provider and passes it, with the held PreferencesModule, to the static
 * providePreferencesService. That method calls the module and throws rather than return null. It
 * can also be called directly with a module and a Context, skipping the providers.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;

public final class PreferencesModule_ProvidePreferencesServiceFactory implements Factory<PreferencesService> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  private PreferencesModule_ProvidePreferencesServiceFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesService get() {
    return providePreferencesService(module, contextProvider.get());
  }

  public static PreferencesModule_ProvidePreferencesServiceFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidePreferencesServiceFactory(module, contextProvider);
  }

  public static PreferencesService providePreferencesService(PreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesService(context));
  }
}
