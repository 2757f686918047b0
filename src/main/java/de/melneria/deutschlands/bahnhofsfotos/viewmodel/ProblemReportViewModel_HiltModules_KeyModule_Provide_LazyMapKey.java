/*
 * Stores ProblemReportViewModel's class-name string for the KeyModule map entry, identical to the
 * BindsModule counterpart.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class ProblemReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel";

  private ProblemReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  static ProblemReportViewModel keepFieldType;
}
