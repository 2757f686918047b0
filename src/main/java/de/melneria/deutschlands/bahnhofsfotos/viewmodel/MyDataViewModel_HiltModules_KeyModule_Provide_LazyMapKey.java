/*
 * Stores MyDataViewModel's class-name string for the KeyModule map entry, identical to the
 * BindsModule counterpart.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class MyDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel";

  private MyDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }

  static MyDataViewModel keepFieldType;
}
