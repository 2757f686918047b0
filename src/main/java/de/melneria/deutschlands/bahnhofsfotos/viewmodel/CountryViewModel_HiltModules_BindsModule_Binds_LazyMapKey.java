/*
 * Records the class name under which the BindsModule map entry is keyed; the string matches
 * CountryViewModel's fully qualified name.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class CountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel";

  static CountryViewModel keepFieldType;

  private CountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
