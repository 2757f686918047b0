/*
 * Holds one immutable snapshot of the profile screen: login and loading flags, the editable
 * profile fields, the theme, which confirmation dialogs are open, and any pending alert or toast
 * text.
 */
package de.melneria.deutschlands.bahnhofsfotos.viewmodel

import de.melneria.deutschlands.bahnhofsfotos.model.License
import de.melneria.deutschlands.bahnhofsfotos.util.ThemeMode

/**
 * The defaults describe a logged-out, idle screen with no dialog open; a null text ref means
 * nothing is waiting to be shown.
 */
data class MyDataUiState(
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = false,

    // Profile form fields
    val email: String = "",
    val nickname: String = "",
    val link: String = "",
    val license: License = License.UNKNOWN,
    val photoOwner: Boolean = false,
    val anonymous: Boolean = false,
    val emailVerified: Boolean = false,

    // UI preferences
    val themeMode: ThemeMode = ThemeMode.SYSTEM,

    // Dialog visibility
    val showCc0NeededDialog: Boolean = false,
    val showDeleteAccountConfirmDialog: Boolean = false,
    val showEmailVerificationConfirmDialog: Boolean = false,
    val showChangePasswordDialog: Boolean = false,

    // Toast/dialog text
    val alertDialogTextRef: TextRef? = null,
    val toastMessageTextRef: TextRef? = null,
)
