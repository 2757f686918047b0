/*
 * Declares two Dagger modules that add map entries under the same CountryViewModel class key:
 * BindsModule maps it to the view model as a ViewModel, and KeyModule maps it to true in a Boolean
 * map. Private constructors block instantiation.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CountryViewModel_HiltModules {
  private CountryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    public abstract ViewModel binds(CountryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
