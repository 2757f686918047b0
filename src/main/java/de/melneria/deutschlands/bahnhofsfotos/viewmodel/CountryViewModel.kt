package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Inject

@HiltViewModel
class CountryViewModel @Inject constructor(
    private val repository: StationRepository, private val preferencesService: PreferencesService,
) : ViewModel()
