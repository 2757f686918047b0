/*
 * Wraps KeyModule.provide as a Factory of Boolean. create hands out a single instance created
 * lazily by a holder class. get returns provide's constant true, boxed.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

import dagger.internal.Factory;

public final class OutboxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first access to INSTANCE; JVM class initialization guarantees
   * this happens once even under concurrent create calls.
   */
  private static final class InstanceHolder {
    static final OutboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
