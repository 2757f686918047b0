package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects DetailsActivity; Hilt_DetailsActivity calls it once.
 */
public interface DetailsActivity_GeneratedInjector {
  void injectDetailsActivity(DetailsActivity detailsActivity);
}
