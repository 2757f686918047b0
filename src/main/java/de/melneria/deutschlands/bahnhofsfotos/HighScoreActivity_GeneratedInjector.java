package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects HighScoreActivity; Hilt_HighScoreActivity calls it once.
 */
public interface HighScoreActivity_GeneratedInjector {
  void injectHighScoreActivity(HighScoreActivity highScoreActivity);
}
