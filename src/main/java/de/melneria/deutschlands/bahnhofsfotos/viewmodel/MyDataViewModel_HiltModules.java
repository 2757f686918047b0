/*
 * Declares MyDataViewModel's two map contributions under one class key. BindsModule maps it to the
 * view model as a ViewModel. KeyModule maps it to true in a separate boolean map.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyDataViewModel_HiltModules {
  private MyDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyDataViewModel.class)
    public abstract ViewModel binds(MyDataViewModel myDataViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyDataViewModel.class)
    public static boolean provide() {
      // Constant true: the entry marks MyDataViewModel as present, and its value never varies.
      return true;
    }
  }
}
