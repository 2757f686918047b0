/*
 * Entry screen. On a first start it forwards to IntroSliderActivity and finishes at once.
 * Otherwise it inflates an XML layout with a toolbar, a navigation drawer, pull-to-refresh and two
 * ComposeViews: one for the filter bar and one for the station list. Both ComposeViews read
 * MainViewModel's state flows. A coroutine tied to the STARTED lifecycle copies the updating,
 * lastUpdate and message flows into the classic views. Sorting by distance goes through a
 * location-permission check before it passes the last known position to the view model. The
 * options menu feeds search text to the view model and edits the API URL.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.dialogs.AppInfoFragment
import de.melneria.deutschlands.bahnhofsfotos.dialogs.ConfirmDialog
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.StationFilterBar
import de.melneria.deutschlands.bahnhofsfotos.ui.StationList
import de.melneria.deutschlands.bahnhofsfotos.ui.text
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

/**
 * The launcher: the list of stations with its filter bar, search, sort and update, and the
 * drawer to the other screens. The very first start shows the introduction instead.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var rsapiClient: RSAPIClient

    private val viewModel: MainViewModel by viewModels()

    /**
     * Assigned only when onCreate gets past the first-start branch; onResume uses isInitialized to
     * tell whether it did.
     */
    lateinit var drawer: DrawerLayout

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. A refusal shows a hint and turns distance sorting back off, since there
     * is then no location to sort by.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            readLocation()
        } else {
            Toast.makeText(this, R.string.grant_location_permission, Toast.LENGTH_LONG).show()
            viewModel.setSortByDistance(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before any view or drawer setup, so after this branch drawer stays uninitialized
        // and none of the observers below exist.
        if (preferencesService.firstAppStart) {
            startActivity(Intent(this, IntroSliderActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawer = findViewById(R.id.drawer_layout)
        // syncState() makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        // The drawer closes first, then the item is handled; the Boolean the handler returns
        // decides whether the navigation view marks the item as selected.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener {
            drawer.closeDrawer(GravityCompat.START)
            onNavigationItemSelected(it.itemId)
        }
        val pullToRefresh = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        // A pull only starts viewModel.update(); the spinner is switched off by the updating
        // collector further down, not here.
        pullToRefresh.setOnRefreshListener { viewModel.update() }

        findViewById<ComposeView>(R.id.stationFilterBarCompose).setContent {
            AppTheme {
                val filter by viewModel.stationFilter.collectAsState()
                val sortByDistance by viewModel.sortByDistance.collectAsState()
                val countryCodes by viewModel.countryCodes.collectAsState()
                val nicknames by viewModel.nicknames.collectAsState()
                val stations by viewModel.stations.collectAsState()
                // stations?.size is null while stations has not loaded yet, and the last argument
                // is true in exactly that case.
                StationFilterBar(
                    filter,
                    viewModel::setStationFilter,
                    sortByDistance,
                    ::onSortByDistanceChanged,
                    countryCodes,
                    { startActivity(Intent(this, CountryActivity::class.java)) },
                    nicknames,
                    viewModel.myNickname,
                    viewModel::loadNicknames,
                    stations?.size,
                    stations == null,
                )
            }
        }
        findViewById<ComposeView>(R.id.stationListCompose).setContent {
            AppTheme {
                val stations by viewModel.stations.collectAsState()
                val databaseEmpty by viewModel.databaseEmpty.collectAsState()
                val updateAvailable by viewModel.updateAvailable.collectAsState()
                val list = stations.orEmpty()
                // Order matters. An empty database wins and offers an update button. A loaded but
                // empty list, for example when a filter matches nothing, gets the no-records text.
                // A null list falls through to else and renders as an empty StationList via
                // orEmpty().
                when {
                    databaseEmpty -> EmptyMessage(stringResource(R.string.no_stations_in_database)) {
                        Button(onClick = viewModel::update) { Text(stringResource(R.string.menu_title_update_photos)) }
                    }
                    stations != null && list.isEmpty() -> EmptyMessage(stringResource(R.string.no_records_found)) {}
                    else -> StationList(list) { station ->
                        startActivity(DetailsActivity.createIntent(this, station.country, station.id))
                    }
                }
                // Confirming calls viewModel.update and dismissing calls dismissUpdate; the dialog
                // stays composed for as long as updateAvailable is true.
                if (updateAvailable) {
                    ConfirmDialog(stringResource(R.string.update_available), viewModel::update, viewModel::dismissUpdate)
                }
            }
        }

        lifecycleScope.launch {
            // Collectors run only while the activity is at least STARTED. They are cancelled on
            // stop and relaunched on the next start, so views are never written to in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.updating.collect { pullToRefresh.isRefreshing = it } }
                launch {
                    // lastUpdate is read as epoch milliseconds, because it goes into Date(long). A
                    // value of 0 or less blanks the header text; for example, 1700000000000 is
                    // formatted as a local date and time.
                    viewModel.lastUpdate.collect { lastUpdate ->
                        findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<TextView>(R.id.tvUpdate).text =
                            if (lastUpdate > 0) getString(R.string.last_update_at, DateFormat.getDateTimeInstance().format(Date(lastUpdate))) else ""
                    }
                }
                launch {
                    // Null means there is nothing to show. After the toast, messageShown() tells
                    // the view model that this message has been displayed.
                    viewModel.message.collect { message ->
                        if (message != null) {
                            Toast.makeText(this@MainActivity, text(message), Toast.LENGTH_LONG).show()
                            viewModel.messageShown()
                        }
                    }
                }
            }
        }
        // A distance sort restored in the view model goes through the permission and location
        // check again, so a recreated activity gets a fresh position.
        if (viewModel.sortByDistance.value) {
            onSortByDistanceChanged(true)
        }
        // A null savedInstanceState means a fresh start, so the update check does not repeat after
        // a rotation.
        if (savedInstanceState == null) {
            viewModel.checkForUpdates()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload when onCreate took the first-start branch, because then none of the
        // views were set up.
        if (::drawer.isInitialized) {
            viewModel.reload()
        }
    }

    /**
     * The view model gets the new flag first. Turning sorting off needs nothing else. Turning it
     * on reads the location at once if permission is granted, or asks for it through
     * locationPermission.
     */
    private fun onSortByDistanceChanged(byDistance: Boolean) {
        viewModel.setSortByDistance(byDistance)
        if (!byDistance) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation()
        } else {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /** The device's last known position, for sorting by distance. */
    @Suppress("MissingPermission")
    private fun readLocation() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Takes the more recent of the GPS and network fixes by time; with fixes at times 1000 and
        // 2000, the network fix at 2000 wins. If neither provider has a fix, null is passed to the
        // view model.
        val location = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        viewModel.setLocation(location)
    }

    private fun onNavigationItemSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.nav_slideshow -> startActivity(Intent(this, IntroSliderActivity::class.java))
            R.id.nav_your_data -> startActivity(Intent(this, MyDataActivity::class.java))
            R.id.nav_update_photos -> viewModel.update()
            R.id.nav_highscore -> startActivity(Intent(this, HighScoreActivity::class.java))
            R.id.nav_outbox -> startActivity(Intent(this, OutboxActivity::class.java))
            R.id.nav_inbox -> startActivity(Intent(this, InboxActivity::class.java))
            R.id.nav_stations_map -> startActivity(Intent(this, MapsActivity::class.java))
            // The website entry opens the configured API URL in a browser, so changing the API URL
            // also changes this link.
            R.id.nav_web_site -> startExternal(Intent(Intent.ACTION_VIEW, Uri.parse(preferencesService.apiUrl)))
            R.id.nav_email -> startExternal(
                Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.fab_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fab_subject)),
                    getString(R.string.fab_chooser_title),
                )
            )
            R.id.nav_app_info -> AppInfoFragment().show(supportFragmentManager, AppInfoFragment.TAG)
            else -> return false
        }
        // Handled ids fall through to true; unknown ids have already returned false.
        return true
    }

    private fun startExternal(intent: Intent) {
        // Used for intents that need another app; if no app handles the intent, a toast replaces
        // the crash.
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(this, R.string.activitynotfound, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        (menu.findItem(R.id.search).actionView as SearchView).apply {
            queryHint = getString(R.string.search_hint)
            // Both submit and each change of the text update the search, so the list filters as
            // the user types; returning true marks the event as handled.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.setSearch(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.setSearch(newText)
                    return true
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.apiUrl) {
            showApiUrlPrompt()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Asks for the base URL of the API, to point the app at another server. */
    private fun showApiUrlPrompt() {
        // Inflated without a parent because the AlertDialog becomes its container.
        val view = layoutInflater.inflate(R.layout.prompt, null)
        val input = view.findViewById<EditText>(R.id.et_prompt)
        input.setText(preferencesService.apiUrl)
        input.hint = getString(R.string.api_url_hint)
        // OK stores the edited text as the API URL exactly as typed; Cancel only closes the
        // dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.api_url_hint)
            .setView(view)
            .setPositiveButton(R.string.button_ok_text) { _, _ -> preferencesService.apiUrl = input.text.toString() }
            .setNegativeButton(R.string.button_cancel_text, null)
            .show()
    }
}

/**
 * Fills the list area with the message, centred, above an optional slot; the no-records case
 * passes an empty slot.
 */
@androidx.compose.runtime.Composable
private fun EmptyMessage(message: String, action: @androidx.compose.runtime.Composable () -> Unit) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message)
        action()
    }
}
