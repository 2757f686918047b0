package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects CountryActivity; Hilt_CountryActivity calls it once.
 */
public interface CountryActivity_GeneratedInjector {
  void injectCountryActivity(CountryActivity countryActivity);
}
