/*
 * Stores the class-name string used as BindsModule's map key for InboxViewModel, identical to the
 * KeyModule counterpart's string.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel";

  private InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  static InboxViewModel keepFieldType;
}
