package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register UploadViewModel. The private constructor keeps the holder
 * from being instantiated.
 */
public final class UploadViewModel_HiltModules {
  private UploadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts UploadViewModel into the ViewModel map under its class-name key, exposed only as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UploadViewModel.class)
    public abstract ViewModel binds(UploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key carries information here, because the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UploadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
