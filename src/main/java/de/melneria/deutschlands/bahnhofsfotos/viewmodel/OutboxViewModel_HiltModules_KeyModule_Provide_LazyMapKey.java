/*
 * Stores OutboxViewModel's class-name string for KeyModule's map entry, the same string as in the
 * BindsModule counterpart.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class OutboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel";

  private OutboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  static OutboxViewModel keepFieldType;
}
