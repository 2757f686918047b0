package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects ProblemReportActivity; Hilt_ProblemReportActivity calls it once.
 */
public interface ProblemReportActivity_GeneratedInjector {
  void injectProblemReportActivity(ProblemReportActivity problemReportActivity);
}
