package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects IntroSliderActivity; Hilt_IntroSliderActivity calls it once.
 */
public interface IntroSliderActivity_GeneratedInjector {
  void injectIntroSliderActivity(IntroSliderActivity introSliderActivity);
}
