package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

/**
 * File-private tag for log calls; being private, other files may declare their own TAG.
 */
private const val TAG = "ProblemReportViewModel"

@HiltViewModel
class ProblemReportViewModel @Inject constructor(
    private val stationRepository: StationRepository, private val uploadRepository: UploadRepository, private val rsapiClient: RSAPIClient, private val preferencesService: PreferencesService,
) : ViewModel()
