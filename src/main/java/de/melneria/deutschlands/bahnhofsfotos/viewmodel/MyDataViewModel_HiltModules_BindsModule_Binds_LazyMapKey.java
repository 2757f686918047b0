/*
 * Stores MyDataViewModel's class-name string used as the BindsModule map key, with an unassigned
 * field typed to that class.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel;

public final class MyDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel";

  private MyDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }

  static MyDataViewModel keepFieldType;
}
