/*
 * Supplies the Boolean for KeyModule's map entry by calling KeyModule.provide(), which returns
 * true. create() hands out one shared instance, created on first use through the holder class.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;

public final class HighScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HighScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HighScoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HighScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HighScoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
