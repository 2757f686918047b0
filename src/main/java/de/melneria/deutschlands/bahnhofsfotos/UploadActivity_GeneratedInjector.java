package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects UploadActivity; Hilt_UploadActivity calls it once.
 */
public interface UploadActivity_GeneratedInjector {
  void injectUploadActivity(UploadActivity uploadActivity);
}
