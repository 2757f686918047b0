/*
 * Hosts the profile screen, drawn from MyDataViewModel's state, and passes it login and finish as
 * callbacks. An intent whose data matches the configured redirect scheme and host hands its uri to
 * the view model, whether it starts the activity or reaches it later through onNewIntent.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.MyDataScreen
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel

/**
 * The own profile. The login opens the API's sign-in in the browser, whose redirect comes back
 * into this activity with the code.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MyDataActivity : Hilt_MyDataActivity() {
    private val viewModel: MyDataViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val state by viewModel.uiState.collectAsState()
                MyDataScreen(state, viewModel, ::login, ::finish)
            }
        }
        // Only on first creation, so a recreated activity doesn't hand the same redirect to the
        // view model again.
        if (savedInstanceState == null) handleRedirect(intent)
    }

    /**
     * An existing instance that receives an intent handles a redirect here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    private fun handleRedirect(intent: Intent) {
        val uri = intent.data ?: return
        // Intents without data, or with another scheme or host, are ignored.
        if (uri.scheme == getString(R.string.rsapiRedirectScheme) && uri.host == getString(R.string.rsapiRedirectHost)) {
            viewModel.handleRedirect(uri)
        }
    }

    private fun login() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, viewModel.loginUri()))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.activitynotfound, Toast.LENGTH_LONG).show()
        }
    }
}
