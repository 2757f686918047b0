/*
 * Stores ProblemReportViewModel's fully qualified class name as the BindsModule map key, with a
 * never-assigned field typed to that class.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class ProblemReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel";

  private ProblemReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  static ProblemReportViewModel keepFieldType;
}
