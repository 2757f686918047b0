/*
 * Declares ProblemReportViewModel's two map contributions under one class key. BindsModule maps it
 * to the view model typed as ViewModel. KeyModule maps it to true in a separate boolean map.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProblemReportViewModel_HiltModules {
  private ProblemReportViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProblemReportViewModel.class)
    public abstract ViewModel binds(ProblemReportViewModel problemReportViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProblemReportViewModel.class)
    public static boolean provide() {
      // Constant true: only the presence of ProblemReportViewModel's key in the map carries
      // information.
      return true;
    }
  }
}
