/*
 * Registers OutboxViewModel twice under its class key. BindsModule puts the instance into a map of
 * ViewModel values. KeyModule puts true into a parallel boolean map.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboxViewModel_HiltModules {
  private OutboxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OutboxViewModel.class)
    public abstract ViewModel binds(OutboxViewModel outboxViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OutboxViewModel.class)
    public static boolean provide() {
      // Always true, so only the key's presence matters in the boolean map.
      return true;
    }
  }
}
