/*
 * Drives the account screen end to end against the fake API held by TestApi. Each test registers
 * canned responses with api.on and launches MyDataActivity through ActivityScenario. It then acts
 * on the Compose tree and reads back the recorded requests and the stored preferences. The rule
 * order makes the API rule wrap the Compose rule, so responses and preferences are in place before
 * any activity starts. loggedIn seeds a token and a profile and waits until the screen shows them,
 * and most later tests build on it; the pure form checks call the view model's static validators
 * with no UI.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import de.melneria.deutschlands.bahnhofsfotos.util.ThemeMode
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataUiState
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.TextRef
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class MyDataTest {
    @get:Rule(order = 0)
    val api = TestApi()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Profile returned by GET /myProfile; its emailVerified false is what makes the screen read
     * "Email not verified", which loggedIn waits for.
     */
    private val profile = """{"nickname":"Alice","email":"alice@example.org","link":"https://example.org/alice","license":"CC0",
        "photoOwner":true,"anonymous":false,"emailVerified":false}"""

    /**
     * Scrolls before clicking because the form is longer than the screen and off-screen nodes
     * cannot be clicked.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * A token in preferences before launch makes the activity fetch the profile at once instead of
     * offering the login.
     */
    private fun loggedIn(): ActivityScenario<MyDataActivity> {
        api.preferences.accessToken = "token"
        api.on("GET /myProfile", profile)
        return ActivityScenario.launch(MyDataActivity::class.java).also { compose.waitForText("Email not verified") }
    }

    @Test
    fun logsInThroughTheApisSignInAndShowsTheProfile() {
        api.on("POST /oauth2/token", """{"access_token":"new-token","token_type":"Bearer"}""")
        api.on("GET /myProfile", profile)
        ActivityScenario.launch(MyDataActivity::class.java).use {
            click("Log in")
        }
        // The login click hands an authorization URL to an outside activity; its query carries the
        // client id, the redirect URI and a PKCE challenge.
        val authorize = shadowOf(app).nextStartedActivity.data!!
        assertEquals("station-photos-android", authorize.getQueryParameter("client_id"))
        assertEquals("stationphotos://oauth2redirect", authorize.getQueryParameter("redirect_uri"))
        assertEquals("S256", authorize.getQueryParameter("code_challenge_method"))
        // Relaunching with the redirect URI plays the browser's return, carrying code abc for the
        // token exchange.
        ActivityScenario.launch<MyDataActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("stationphotos://oauth2redirect?code=abc"))).use {
            // Waits for an editable field holding Alice, meaning the fetched profile reached the
            // form.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Alice") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        }
        // Parses the x-www-form-urlencoded body, e.g. "code=abc&code_verifier=v" becomes
        // {code=abc, code_verifier=v}, decoding each value.
        val form = api.requests("POST /oauth2/token").single().body.readUtf8().split("&").associate { it.substringBefore("=") to Uri.decode(it.substringAfter("=")) }
        assertEquals("abc", form["code"])
        // Under S256 PKCE the challenge is the unpadded base64url SHA-256 of the verifier, so this
        // recomputation must equal what the authorize URL sent.
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(form["code_verifier"]!!.toByteArray()),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        assertEquals(authorize.getQueryParameter("code_challenge"), challenge)
        assertEquals("new-token", api.preferences.accessToken)
        // The profile request must carry the newly issued token, not the earlier one.
        assertEquals("Bearer new-token", api.requests("GET /myProfile").single().getHeader("Authorization"))
    }

    @Test
    fun savesTheChangedProfileShowsItAsTheApiHoldsItAndShowsTheApisRefusal() {
        api.on("POST /myProfile", "", 204)
        api.preferences.accessToken = "token"
        // Verified at first, so a later "Email not verified" can only come from the profile
        // reloaded after saving.
        api.on("GET /myProfile", profile.replace("\"emailVerified\":false", "\"emailVerified\":true"))
        ActivityScenario.launch(MyDataActivity::class.java).use {
            compose.waitForText("Email verified")
            compose.onNode(hasText("alice@example.org") and hasSetTextAction()).performTextClearance()
            compose.onNode(hasText("Email") and hasSetTextAction()).performTextInput("alina@example.org")
            // Swapped before saving so the reload after the save returns the new address,
            // unverified, as the API would hold it.
            api.on("GET /myProfile", profile.replace("alice@", "alina@"))
            click("Save")
            compose.waitForText("Email not verified")
            assertEquals("alina@example.org", JSONObject(api.requests("POST /myProfile").single().body.readUtf8()).getString("email"))
            // A 409 on the next save must be turned into the taken-nickname-or-email message.
            api.on("POST /myProfile", """{"message":"taken"}""", 409)
            click("Save")
            compose.waitForText("This nickname or email is already taken.")
        }
        // The refused save leaves the stored profile with the address from the accepted save.
        assertEquals("alina@example.org", api.preferences.profile.email)
    }

    @Test
    fun formAndPasswordRulesAndTheCc0Dialog() {
        val valid = MyDataUiState(nickname = "Alice", email = "alice@example.org", link = "https://example.org")
        assertNull(MyDataViewModel.validate(valid))
        assertEquals(TextRef(R.string.missing_nickname), MyDataViewModel.validate(valid.copy(nickname = " ")))
        // An address without an at sign counts as missing.
        assertEquals(TextRef(R.string.missing_email_address), MyDataViewModel.validate(valid.copy(email = "alice")))
        assertEquals(TextRef(R.string.missing_link), MyDataViewModel.validate(valid.copy(link = "")))
        // An empty link is allowed once the profile is anonymous.
        assertNull(MyDataViewModel.validate(valid.copy(link = "", anonymous = true)))
        assertEquals(TextRef(R.string.password_repeat_fail), MyDataViewModel.passwordProblem("secret-one", "secret-two"))
        // Matching passwords still fail when too short: five characters fail, eleven pass.
        assertEquals(TextRef(R.string.password_too_short), MyDataViewModel.passwordProblem("short", "short"))
        assertNull(MyDataViewModel.passwordProblem("long-enough", "long-enough"))
        api.on("POST /myProfile", "", 204)
        loggedIn().use {
            // The loaded profile already has CC0, so clicking this option and saving ends in the
            // dialog demanding CC0.
            click("Publish under CC0")
            click("Save")
            compose.waitForText("Photos can only be uploaded under CC0. Please choose the CC0 licence.")
            compose.onNodeWithText("Cancel").performClick()
            // Cancelling that dialog must send nothing.
            assertTrue(api.requests("POST /myProfile").isEmpty())
        }
    }

    @Test
    fun passwordVerificationDeletionAndLogoutReachTheApi() {
        api.on("POST /changePassword", "", 204)
        api.on("POST /resendEmailVerification", "", 204)
        api.on("DELETE /myProfile", "", 204)
        api.on("POST /oauth2/revoke", "{}")
        loggedIn().use {
            click("Change password")
            compose.onNode(hasText("Password") and hasSetTextAction()).performTextInput("new-secret")
            compose.onNode(hasText("Repeat password") and hasSetTextAction()).performTextInput("new-secret")
            // The dialog's confirm button carries the platform's localized OK string.
            compose.onNodeWithText(app.getString(android.R.string.ok)).performClick()
            compose.waitUntil(5_000) { api.requests("POST /changePassword").isNotEmpty() }
            click("Send a new verification email?")
            compose.onNodeWithText("OK").performClick()
            compose.waitUntil(5_000) { api.requests("POST /resendEmailVerification").isNotEmpty() }
            click("Log out")
            compose.waitForText("Log in")
        }
        assertEquals("new-secret", JSONObject(api.requests("POST /changePassword").single().body.readUtf8()).getString("newPassword"))
        // Revocation posts the token as a form field; "token" is the value loggedIn stored.
        assertEquals("token=token", api.requests("POST /oauth2/revoke").single().body.readUtf8())
        assertNull(api.preferences.accessToken)
        // Logging in again restores a token so deletion runs on a fresh screen.
        loggedIn().use {
            click("Delete account")
            compose.onNodeWithText("OK").performClick()
            compose.waitForText("Your account has been deleted.")
        }
        assertEquals(1, api.requests("DELETE /myProfile").size)
        // Deleting the account also drops the token.
        assertNull(api.preferences.accessToken)
    }

    @Test
    fun themeIsAppliedAtOnceAndOnTheNextStart() {
        ActivityScenario.launch(MyDataActivity::class.java).use {
            click("Dark")
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        }
        assertEquals(ThemeMode.DARK, api.preferences.themeMode)
        // Resetting the mode and rerunning the application's onCreate simulates the next app
        // start, which must read the saved theme back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (app as RailwayStationsApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
