package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Implemented by the component that injects InboxActivity; Hilt_InboxActivity calls it once.
 */
public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
