/*
 * Stores the class-name string used as KeyModule's map key for InboxViewModel, which must match
 * the class's real fully qualified name.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel";

  private InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  static InboxViewModel keepFieldType;
}
