package de.melneria.deutschlands.bahnhofsfotos.viewmodel

/**
 * File-private tag for log calls; being private, other files may declare their own TAG.
 */
private const val TAG = "ProblemReportViewModel"
