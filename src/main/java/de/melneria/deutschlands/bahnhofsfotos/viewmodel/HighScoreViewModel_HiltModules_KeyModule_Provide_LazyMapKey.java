/*
 * Holds HighScoreViewModel's fully qualified class name as a string map key, beside a field typed
 * to that class which is never assigned and so stays null.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class HighScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel";

  private HighScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  static HighScoreViewModel keepFieldType;
}
