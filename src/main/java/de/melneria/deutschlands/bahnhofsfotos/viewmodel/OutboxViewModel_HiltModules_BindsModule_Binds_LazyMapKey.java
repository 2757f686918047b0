/*
 * Stores OutboxViewModel's class-name string used as BindsModule's map key; it must match the
 * class's fully qualified name.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class OutboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel";

  private OutboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  static OutboxViewModel keepFieldType;
}
