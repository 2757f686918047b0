package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Upload

/**
 * Immutable UI state for the Problem Report screen.
 * Contains both form data and dialog visibility states.
 */
data class ProblemReportUiState(
    // Form Data
    val station: Station? = null,
    val upload: Upload? = null,
    val photoId: Long? = null,
    val stationTitle: String = "",
    val selectedProblemTypeIndex: Int = 0,
    val comment: String = "",
    val newTitle: String = "",
    val newLatitude: String = "",
    val newLongitude: String = "",
    val countryMessage: String? = null,
    val uploadStatusTextRes: Int? = null,
    val uploadStatusColorRes: Int? = null,

    // Submission State
    val isSubmitting: Boolean = false,

    // Dialog Visibility
    val showConfirmDialog: Boolean = false,
    val showUnverifiedEmailDialog: Boolean = false,

    // Results & Events
    val resultDialogMessage: String? = null,
    val toastMessageResId: Int? = null,
    val finishActivity: Boolean = false,
    val navigateToMyData: Boolean = false
)
