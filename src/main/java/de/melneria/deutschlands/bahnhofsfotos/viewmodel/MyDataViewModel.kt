/*
 * Drives the profile screen by keeping one MyDataUiState in a StateFlow and replacing it with
 * updated copies on every user action. Network work runs in viewModelScope: each request first
 * sets isLoading, then either rebuilds the state from the server's profile or, on IOException,
 * clears isLoading and puts a TextRef into alertDialogTextRef. Successes report through
 * toastMessageTextRef, and the UI must call alertShown or toastShown after showing a text so that
 * it is cleared. PreferencesService receives the profile after each successful load or save and an
 * empty Profile on logout or deletion, while the theme mode survives every reset.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.model.License
import de.melneria.deutschlands.bahnhofsfotos.rsapi.Profile
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.util.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject

private const val TAG = "MyDataViewModel"

/**
 * The own profile at the API: login through the API's OAuth flow, the profile form with its
 * validation, password, email verification, logout, account deletion, and the app's theme.
 */
@HiltViewModel
class MyDataViewModel @Inject constructor(
    private val rsapiClient: RSAPIClient,
    private val preferencesService: PreferencesService,
) : ViewModel() {
    /**
     * The state is built synchronously from the stored profile, so the screen shows cached data
     * before any network load finishes.
     */
    private val _uiState = MutableStateFlow(fromProfile(preferencesService.profile, preferencesService.isLoggedIn, preferencesService.themeMode))
    val uiState: StateFlow<MyDataUiState> = _uiState.asStateFlow()

    init {
        // A stored login triggers a refresh from the API; loadProfile sets isLoading itself.
        if (preferencesService.isLoggedIn) loadProfile()
    }

    /** Where the browser goes to log in; its redirect comes back to handleRedirect. */
    fun loginUri(): Uri = rsapiClient.createAuthorizeUri()

    /** The redirect of the login: exchanges its code for a token, then loads the profile. */
    fun handleRedirect(uri: Uri) {
        // A redirect without a code parameter only raises an alert, and no network call is made.
        val code = uri.getQueryParameter("code")
        if (code == null) {
            alert(TextRef(R.string.authorization_failed))
            return
        }
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                rsapiClient.requestAccessToken(code)
                // The user counts as logged in once the token is obtained; loadProfile can still
                // reset this if the API answers 401.
                _uiState.update { it.copy(isLoggedIn = true) }
                loadProfile()
            } catch (e: IOException) {
                Log.w(TAG, "token request failed", e)
                // A null exception message becomes an empty string, so the format argument is
                // always present.
                _uiState.update { it.copy(isLoading = false, alertDialogTextRef = TextRef(R.string.authorization_error, args = listOf(e.message.orEmpty()))) }
            }
        }
    }

    private fun loadProfile() {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val profile = rsapiClient.getProfile()
                preferencesService.profile = profile
                // The whole state is replaced, so unsaved form edits, open dialogs and pending
                // texts are dropped; isLoading returns to its default of false and only the theme
                // is carried over.
                _uiState.value = fromProfile(profile, true, _uiState.value.themeMode)
            } catch (e: IOException) {
                // Only an ApiException with HTTP 401 discards the stored token and logs out; other
                // IO errors keep the login, and both cases show the alert.
                if ((e as? RSAPIClient.ApiException)?.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    preferencesService.accessToken = null
                    _uiState.update { it.copy(isLoggedIn = false) }
                }
                _uiState.update { it.copy(isLoading = false, alertDialogTextRef = TextRef(R.string.read_profile_failed, args = listOf(e.message.orEmpty()))) }
            }
        }
    }

    fun setNickname(nickname: String) = _uiState.update { it.copy(nickname = nickname) }
    fun setEmail(email: String) = _uiState.update { it.copy(email = email) }
    fun setLink(link: String) = _uiState.update { it.copy(link = link) }
    /**
     * The form only distinguishes CC0 from UNKNOWN, so toggling replaces any other licence loaded
     * from the profile.
     */
    fun setLicense(cc0: Boolean) = _uiState.update { it.copy(license = if (cc0) License.CC0 else License.UNKNOWN) }
    fun setPhotoOwner(photoOwner: Boolean) = _uiState.update { it.copy(photoOwner = photoOwner) }
    fun setAnonymous(anonymous: Boolean) = _uiState.update { it.copy(anonymous = anonymous) }

    /** Checks the form, asks for CC0 when another licence is chosen, then saves at the API. */
    fun save() {
        val state = _uiState.value
        // Validation runs first and the CC0 check second; no request is made until both pass.
        validate(state)?.let { alert(it); return }
        // This opens the dialog. confirmCc0(true) sets CC0 and calls save again, which then gets
        // past this check.
        if (state.license != License.CC0) {
            _uiState.update { it.copy(showCc0NeededDialog = true) }
            return
        }
        // Every text field is trimmed before it is sent.
        val profile = Profile(state.nickname.trim(), state.email.trim(), state.link.trim(), state.license, state.photoOwner, state.anonymous)
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                rsapiClient.saveProfile(profile)
                // as the API now holds it: a changed email is no longer verified
                val saved = rsapiClient.getProfile()
                preferencesService.profile = saved
                // fromProfile resets isLoading to false, and the toast is attached to the rebuilt
                // state.
                _uiState.value = fromProfile(saved, true, _uiState.value.themeMode).copy(toastMessageTextRef = TextRef(R.string.preferences_saved))
            } catch (e: IOException) {
                // HTTP 409 maps to the conflict text and 400 to the wrong-data text; any other
                // code or a non-API IOException gives the generic text with the exception message.
                val message = when ((e as? RSAPIClient.ApiException)?.code) {
                    HttpURLConnection.HTTP_CONFLICT -> TextRef(R.string.profile_conflict)
                    HttpURLConnection.HTTP_BAD_REQUEST -> TextRef(R.string.profile_wrong_data)
                    else -> TextRef(R.string.save_profile_failed, args = listOf(e.message.orEmpty()))
                }
                _uiState.update { it.copy(isLoading = false, alertDialogTextRef = message) }
            }
        }
    }

    /** The CC0 dialog: OK takes CC0 and saves, Cancel leaves the form as it is. */
    fun confirmCc0(accepted: Boolean) {
        // On Cancel the licence stays unchanged, so the next save opens this dialog again.
        _uiState.update { it.copy(showCc0NeededDialog = false, license = if (accepted) License.CC0 else it.license) }
        if (accepted) save()
    }

    fun logout() {
        viewModelScope.launch {
            try {
                // A failed revocation is only logged; the local logout below goes ahead
                // regardless.
                rsapiClient.logout()
            } catch (e: IOException) {
                Log.w(TAG, "revoking the token failed", e)
            }
            preferencesService.profile = Profile()
            // A fresh default state has isLoggedIn set to false and keeps only the theme.
            _uiState.value = MyDataUiState(themeMode = _uiState.value.themeMode)
        }
    }

    fun showChangePassword(show: Boolean) = _uiState.update { it.copy(showChangePasswordDialog = show) }

    fun changePassword(password: String, repeat: String) {
        // The check runs before the dialog is closed, so on a problem the dialog stays open behind
        // the alert.
        passwordProblem(password, repeat)?.let { alert(it); return }
        _uiState.update { it.copy(showChangePasswordDialog = false) }
        // The password is sent as entered, without trimming.
        runAction(TextRef(R.string.password_changed), R.string.change_password_failed) { rsapiClient.changePassword(password) }
    }

    fun showEmailVerification(show: Boolean) = _uiState.update { it.copy(showEmailVerificationConfirmDialog = show) }

    fun requestEmailVerification() {
        _uiState.update { it.copy(showEmailVerificationConfirmDialog = false) }
        runAction(TextRef(R.string.emailVerificationRequested), R.string.emailVerificationRequestFailed) { rsapiClient.resendEmailVerification() }
    }

    fun showDeleteAccount(show: Boolean) = _uiState.update { it.copy(showDeleteAccountConfirmDialog = show) }

    fun deleteAccount() {
        _uiState.update { it.copy(showDeleteAccountConfirmDialog = false, isLoading = true) }
        viewModelScope.launch {
            try {
                rsapiClient.deleteAccount()
                preferencesService.profile = Profile()
                // On success the state resets to logged-out defaults with the theme kept, and the
                // deletion notice is shown as an alert rather than a toast.
                _uiState.value = MyDataUiState(themeMode = _uiState.value.themeMode, alertDialogTextRef = TextRef(R.string.account_deleted))
            } catch (e: IOException) {
                _uiState.update { it.copy(isLoading = false, alertDialogTextRef = TextRef(R.string.account_deletion_failed, args = listOf(e.message.orEmpty()))) }
            }
        }
    }

    /**
     * Runs a request that returns no data: it shows the success toast, or on IOException the
     * failure string formatted with the exception message.
     */
    private fun runAction(success: TextRef, failure: Int, action: suspend () -> Unit) {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                action()
                _uiState.update { it.copy(isLoading = false, toastMessageTextRef = success) }
            } catch (e: IOException) {
                _uiState.update { it.copy(isLoading = false, alertDialogTextRef = TextRef(failure, args = listOf(e.message.orEmpty()))) }
            }
        }
    }

    /** Applies the theme to the app at once and keeps it for the next start. */
    fun setThemeMode(mode: ThemeMode) {
        // The mode is stored first, then applied to the running app, then mirrored into the state.
        preferencesService.themeMode = mode
        mode.apply()
        _uiState.update { it.copy(themeMode = mode) }
    }

    private fun alert(text: TextRef) = _uiState.update { it.copy(alertDialogTextRef = text) }

    /**
     * If this is not called, the text stays set in the state.
     */
    fun alertShown() = _uiState.update { it.copy(alertDialogTextRef = null) }

    fun toastShown() = _uiState.update { it.copy(toastMessageTextRef = null) }

    companion object {
        /**
         * A password of 7 characters is refused; one of 8 is accepted.
         */
        const val MIN_PASSWORD_LENGTH = 8

        /**
         * Dialog flags, isLoading and pending texts are not taken from the profile; they get their
         * defaults.
         */
        private fun fromProfile(profile: Profile, loggedIn: Boolean, themeMode: ThemeMode) = MyDataUiState(
            isLoggedIn = loggedIn,
            email = profile.email,
            nickname = profile.nickname,
            link = profile.link,
            license = profile.license,
            photoOwner = profile.photoOwner,
            anonymous = profile.anonymous,
            emailVerified = profile.emailVerified,
            themeMode = themeMode,
        )

        /** What is missing in the profile form, or null: nickname, a valid email, a link unless anonymous. */
        fun validate(state: MyDataUiState): TextRef? = when {
            // The first failing check wins: a blank nickname together with a bad email reports
            // only the missing nickname.
            state.nickname.isBlank() -> TextRef(R.string.missing_nickname)
            // The email is trimmed before matching, so surrounding spaces do not make it fail.
            !Patterns.EMAIL_ADDRESS.matcher(state.email.trim()).matches() -> TextRef(R.string.missing_email_address)
            // A link is required only when the user is not anonymous.
            !state.anonymous && state.link.isBlank() -> TextRef(R.string.missing_link)
            else -> null
        }

        /** Why the new password is refused, or null: the repeat must match and it needs a minimum length. */
        fun passwordProblem(password: String, repeat: String): TextRef? = when {
            // A mismatch is reported before length: "abc" against "abd" gives the repeat error,
            // not the too-short one.
            password != repeat -> TextRef(R.string.password_repeat_fail)
            password.length < MIN_PASSWORD_LENGTH -> TextRef(R.string.password_too_short)
            else -> null
        }
    }
}
