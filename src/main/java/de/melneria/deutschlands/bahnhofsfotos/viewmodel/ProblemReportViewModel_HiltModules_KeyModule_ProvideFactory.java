/*
 * Wraps KeyModule.provide as a Factory of Boolean. create always returns the same instance, held
 * by a nested holder class. get forwards to provide and boxes the constant true it returns.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;

public final class ProblemReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProblemReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProblemReportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create first reads it, and JVM class initialization makes that
   * happen exactly once, even across threads.
   */
  private static final class InstanceHolder {
    static final ProblemReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProblemReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
