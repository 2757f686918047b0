/*
 * Declares two Dagger modules sharing the HighScoreViewModel class key: BindsModule puts the view
 * model into a map of ViewModel values, and KeyModule puts true into a Boolean map under that key.
 * Private constructors block instantiation.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HighScoreViewModel_HiltModules {
  private HighScoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HighScoreViewModel.class)
    public abstract ViewModel binds(HighScoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HighScoreViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
