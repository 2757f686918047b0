/*
 * Declares two map contributions under the same InboxViewModel class key. BindsModule maps the key
 * to an InboxViewModel typed as ViewModel. KeyModule maps it to the constant true in a separate
 * boolean map, so that map records the class only as present.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InboxViewModel_HiltModules {
  private InboxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InboxViewModel.class)
    public abstract ViewModel binds(InboxViewModel inboxViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InboxViewModel.class)
    public static boolean provide() {
      // Constant value: the map entry's key, not this boolean, is what distinguishes the view
      // model.
      return true;
    }
  }
}
