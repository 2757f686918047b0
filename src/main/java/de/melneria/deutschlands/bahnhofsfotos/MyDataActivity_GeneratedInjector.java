package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects MyDataActivity; Hilt_MyDataActivity calls it once.
 */
public interface MyDataActivity_GeneratedInjector {
  void injectMyDataActivity(MyDataActivity myDataActivity);
}
