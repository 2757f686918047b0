/*
 * Registers MainViewModel under its class key twice. BindsModule puts the instance into a map of
 * ViewModel values. KeyModule puts true into a parallel boolean map under the same key.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public abstract ViewModel binds(MainViewModel mainViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public static boolean provide() {
      // Always true, so only the presence of the MainViewModel key in the map carries meaning.
      return true;
    }
  }
}
