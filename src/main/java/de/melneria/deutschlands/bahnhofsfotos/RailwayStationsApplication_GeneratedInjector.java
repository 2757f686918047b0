package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects RailwayStationsApplication; Hilt_RailwayStationsApplication calls it once.
 */
public interface RailwayStationsApplication_GeneratedInjector {
  void injectRailwayStationsApplication(RailwayStationsApplication railwayStationsApplication);
}
