/*
 * Holds the class name that keys the BindsModule map entry; it matches DetailsViewModel's fully
 * qualified name.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class DetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel";

  static DetailsViewModel keepFieldType;

  private DetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
