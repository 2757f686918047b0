package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class UploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must stay equal to UploadViewModel's fully qualified name, or map lookups miss.
   */
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel";

  /**
   * It is never assigned here, so it is always null.
   */
  static UploadViewModel keepFieldType;

  private UploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
