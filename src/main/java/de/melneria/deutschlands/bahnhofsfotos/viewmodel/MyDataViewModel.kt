package de.melneria.deutschlands.bahnhofsfotos.viewmodel

/**
 * File-private, so other files in this package can declare their own TAG.
 */
private const val TAG = "MyDataViewModel"
