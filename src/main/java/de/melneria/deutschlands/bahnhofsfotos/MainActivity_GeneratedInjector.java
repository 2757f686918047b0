package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects MainActivity; Hilt_MainActivity calls it once.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
