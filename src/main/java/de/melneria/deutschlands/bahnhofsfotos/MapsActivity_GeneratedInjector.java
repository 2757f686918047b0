package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects MapsActivity; Hilt_MapsActivity calls it once.
 */
public interface MapsActivity_GeneratedInjector {
  void injectMapsActivity(MapsActivity mapsActivity);
}
