/*
 * Holds the class name that keys the BindsModule map entry; it matches HighScoreViewModel's fully
 * qualified name.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class HighScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel";

  static HighScoreViewModel keepFieldType;

  private HighScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
