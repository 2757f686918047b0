package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects OutboxActivity; Hilt_OutboxActivity calls it once.
 */
public interface OutboxActivity_GeneratedInjector {
  void injectOutboxActivity(OutboxActivity outboxActivity);
}
