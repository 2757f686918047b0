/*
 * Stores MainViewModel's class-name string for KeyModule's map entry; it matches the BindsModule
 * counterpart's string.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel";

  private MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  static MainViewModel keepFieldType;
}
