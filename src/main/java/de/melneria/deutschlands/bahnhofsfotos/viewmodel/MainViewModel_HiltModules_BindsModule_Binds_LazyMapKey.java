/*
 * Stores MainViewModel's class-name string as the BindsModule map key; the null, never-assigned
 * field below names the same type.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel";

  private MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  static MainViewModel keepFieldType;
}
