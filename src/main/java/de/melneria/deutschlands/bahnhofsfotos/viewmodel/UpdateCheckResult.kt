/*
 * Outcome of checking one country's data for updates: an update is available, the data is up to
 * date, or the check failed with a cause.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

/**
 * Result type for update check operations.
 */
sealed class UpdateCheckResult {
    data class UpdateAvailable(val country: String) : UpdateCheckResult()
    data class UpToDate(val country: String) : UpdateCheckResult()
    data class Error(val country: String, val cause: Throwable) : UpdateCheckResult()
}
