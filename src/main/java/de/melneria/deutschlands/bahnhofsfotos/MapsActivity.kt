/*
 * Shows the chosen countries' stations on a mapsforge map view, drawn over a tile layer chosen
 * from the preferences, with an invisible layer that catches long presses. onResume loads the
 * stations and pending uploads into two lists. showMarkers turns those lists into marker layers,
 * and it runs after each load and whenever the position observer sees a zoom other than
 * markerZoom. onCreate takes the start position from the intent's extras or from the position that
 * onPause saved. Each choice in the options menu is stored in the preferences and then rebuilds
 * the tile layer through setMapSource and refreshes the menu. When location updates are on, each
 * fix recentres the map.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.dialogs.MapInfoFragment
import de.melneria.deutschlands.bahnhofsfotos.model.Station
import de.melneria.deutschlands.bahnhofsfotos.model.Upload
import de.melneria.deutschlands.bahnhofsfotos.model.UploadState
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.MapPosition
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import kotlinx.coroutines.launch
import org.mapsforge.core.model.BoundingBox
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.Point
import org.mapsforge.core.model.Rotation
import org.mapsforge.core.util.MercatorProjection
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import org.mapsforge.map.android.util.AndroidUtil
import org.mapsforge.map.android.view.MapView
import org.mapsforge.map.layer.Layer
import org.mapsforge.map.layer.cache.TileCache
import org.mapsforge.map.layer.download.TileDownloadLayer
import org.mapsforge.map.layer.download.tilesource.OpenStreetMapMapnik
import org.mapsforge.map.layer.overlay.Marker
import org.mapsforge.map.reader.MapFile
import org.mapsforge.map.reader.header.MapFileException
import org.mapsforge.map.rendertheme.ExternalRenderTheme
import org.mapsforge.map.rendertheme.internal.MapsforgeThemes
import java.io.File
import javax.inject.Inject
import org.mapsforge.core.graphics.Canvas as MapCanvas
import org.mapsforge.core.model.MapPosition as MapsforgePosition

/**
 * The map: the stations of the chosen countries under the station list's filter as markers,
 * grouped into balloons where they crowd, the own missing-station uploads, following the own
 * position, and the map source (OSM Mapnik online or an offline map file with a render theme).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MapsActivity : Hilt_MapsActivity(), LocationListener {
    @Inject
    lateinit var repository: StationRepository

    @Inject
    lateinit var uploadRepository: UploadRepository

    /**
     * Holds every setting this screen reads or writes: countries, station filter, last position,
     * map file and theme with their folders, nickname and the location switch.
     */
    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var rsapiClient: RSAPIClient

    /**
     * Set once in onCreate and used by every later callback, so nothing may touch it before
     * onCreate.
     */
    lateinit var mapView: MapView

    /**
     * Replaced on each setMapSource call, with a name derived from the source, so each map and
     * theme combination keeps its own cached tiles.
     */
    private lateinit var tileCache: TileCache

    /**
     * The layer at index 0, kept so that setMapSource can remove it before adding a new one, and
     * so the lifecycle methods can pause and resume it when it is a download layer.
     */
    private var tileLayer: Layer? = null

    /**
     * Empty until the first load in onResume finishes, so the first markers may be built from
     * empty lists.
     */
    private var stations: List<Station> = emptyList()

    private var uploads: List<Upload> = emptyList()

    /**
     * The zoom the current markers were built for; -1 stands for no valid set of markers.
     */
    private var markerZoom: Byte = -1

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * activity starts. A denial switches the setting off and refreshes the menu so its check mark
     * clears.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            startLocationUpdates()
        } else {
            preferencesService.locationUpdates = false
            invalidateOptionsMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the MapView is created or any marker bitmap is converted, because both
        // use the mapsforge graphic factory.
        AndroidGraphicFactory.createInstance(application)
        mapView = MapView(this).apply {
            isClickable = true
            setBuiltInZoomControls(true)
        }
        val attribution = TextView(this).apply {
            setText(R.string.copyright_osm)
            // The TextView textSize setter takes sp, so the pixel dimension is divided by
            // scaledDensity; for example, 24 px at a scaledDensity of 2 gives 12 sp.
            textSize = resources.getDimension(R.dimen.attribution_size) / resources.displayMetrics.scaledDensity
        }
        val margin = resources.getDimensionPixelSize(R.dimen.attribution_margin)
        setContentView(FrameLayout(this).apply {
            addView(mapView)
            addView(attribution, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
                .apply { setMargins(margin, margin, margin, margin) })
        })
        // Puts the tile layer at index 0, below the long-press layer added next and below every
        // marker added later.
        setMapSource()
        mapView.layerManager.layers.add(LongPressLayer())
        // hasExtra turns an absent extra into null rather than 0.0. The intent overrides the saved
        // position only when both coordinates are present.
        val lat = intent.takeIf { it.hasExtra(EXTRA_LATITUDE) }?.getDoubleExtra(EXTRA_LATITUDE, 0.0)
        val lon = intent.takeIf { it.hasExtra(EXTRA_LONGITUDE) }?.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
        val last = preferencesService.lastMapPosition
        mapView.model.mapViewPosition.setMapPosition(
            if (lat != null && lon != null) MapsforgePosition(LatLong(lat, lon), 15) else MapsforgePosition(LatLong(last.lat, last.lon), last.zoom.toByte())
        )
        // The observer fires on every position change, panning included, so its work is posted to
        // the UI thread. Markers are rebuilt only when the zoom differs from markerZoom, so
        // panning leaves them in place.
        mapView.model.mapViewPosition.addObserver { runOnUiThread { if (mapView.model.mapViewPosition.zoomLevel != markerZoom) showMarkers() } }
    }

    override fun onResume() {
        super.onResume()
        (tileLayer as? TileDownloadLayer)?.onResume()
        // Reloads on each resume so that changes made on other screens, such as the filter, the
        // countries or new uploads, appear. Resetting markerZoom marks the old markers as stale.
        lifecycleScope.launch {
            stations = repository.getStationsForMap(preferencesService.countryCodes, preferencesService.stationFilter)
            uploads = uploadRepository.getByStates(PENDING)
            markerZoom = -1
            showMarkers()
        }
        // Pairs with removeUpdates in onPause, so updates run only while the screen is resumed.
        if (preferencesService.locationUpdates) startLocationUpdates()
    }

    override fun onPause() {
        // Saves the centre and zoom, which onCreate restores when no coordinates come with the
        // intent.
        val center = mapView.model.mapViewPosition.center
        preferencesService.lastMapPosition = MapPosition(center.latitude, center.longitude, mapView.model.mapViewPosition.zoomLevel.toInt())
        (tileLayer as? TileDownloadLayer)?.onPause()
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the layers and their caches. clearResourceMemoryCache then frees bitmaps that
        // the graphic factory shares.
        mapView.destroyAll()
        AndroidGraphicFactory.clearResourceMemoryCache()
        super.onDestroy()
    }

    /**
     * The chosen offline map file with its render theme, or OSM Mapnik online, each with its own
     * tile cache. A map file that can't be opened is dropped as the choice.
     */
    private fun setMapSource() {
        // Removes the old tile layer first, so switching sources never stacks two tile layers.
        tileLayer?.let { mapView.layerManager.layers.remove(it) }
        // A path that is unset or points to a missing file yields null, and the online source is
        // used.
        val mapFile = preferencesService.mapFile?.let(::File)?.takeIf(File::exists)
        // When the file can't be opened, the stored choice is cleared and the method runs again.
        // On that second pass mapFile is null, so it can't throw again and the recursion stops
        // after one level.
        val map = try {
            mapFile?.let(::MapFile)
        } catch (e: MapFileException) {
            Toast.makeText(this, R.string.upload_unsupported_content_type, Toast.LENGTH_LONG).show()
            preferencesService.mapFile = null
            return setMapSource()
        }
        // Examples: the map berlin.map with the theme dark.xml gives mapcache-berlin-dark; the
        // same map with no theme gives mapcache-berlin-default; the online source gives
        // mapcache-osm.
        val cacheName = "mapcache-" + (mapFile?.nameWithoutExtension?.plus("-" + File(preferencesService.mapTheme ?: "default").nameWithoutExtension) ?: "osm")
        tileCache = AndroidUtil.createTileCache(this, cacheName, mapView.model.displayModel.tileSize, 1f, mapView.model.frameBufferModel.overdrawFactor)
        val layer = if (map != null) {
            // Uses the stored theme only while its file exists; otherwise it falls back to the
            // built-in default theme.
            val theme = preferencesService.mapTheme?.let(::File)?.takeIf(File::exists)?.let(::ExternalRenderTheme) ?: MapsforgeThemes.DEFAULT
            AndroidUtil.createTileRendererLayer(tileCache, mapView.model.mapViewPosition, map, theme)
        } else {
            TileDownloadLayer(tileCache, mapView.model.mapViewPosition, OpenStreetMapMapnik.INSTANCE, AndroidGraphicFactory.INSTANCE)
        }
        mapView.layerManager.layers.add(0, layer)
        tileLayer = layer
        // When a source is chosen from the menu while the screen is resumed, a new download layer
        // must be resumed here. From onCreate the state is not yet RESUMED, so onResume starts the
        // layer instead.
        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) (layer as? TileDownloadLayer)?.onResume()
    }

    /** Markers for the stations and missing-station uploads, single or grouped at the current zoom. */
    private fun showMarkers() {
        val layers = mapView.layerManager.layers
        // filterIsInstance copies the list before removal, and it matches every marker class here
        // but neither the tile layer nor the long-press layer. Passing false defers redrawing to
        // the single redrawLayers call at the end.
        layers.filterIsInstance<Marker>().forEach { layers.remove(it, false) }
        val zoom = mapView.model.mapViewPosition.zoomLevel
        markerZoom = zoom
        // The key is country:stationId. If several uploads share a key, associateBy keeps the last
        // one.
        val byStation = uploads.filter { it.stationId != null }.associateBy { it.country + ":" + it.stationId }
        val nickname = preferencesService.nickname
        // A group of one gets a station marker coloured by markerFor; larger groups become one
        // numbered balloon.
        cluster(stations, zoom, mapView.model.displayModel.tileSize).forEach { group ->
            layers.add(
                if (group.size == 1) {
                    val station = group.single()
                    StationMarker(station, markerFor(station, nickname, byStation[station.country + ":" + station.id]))
                } else {
                    BalloonMarker(group)
                },
                false,
            )
        }
        // Uploads for missing stations are never clustered. Only those with both coordinates get a
        // marker, which MissingStationMarker's non-null assertions rely on.
        uploads.filter { it.stationId == null && it.lat != null && it.lon != null }.forEach { layers.add(MissingStationMarker(it), false) }
        mapView.layerManager.redrawLayers()
    }

    private fun bitmap(drawableId: Int, label: String? = null): org.mapsforge.core.graphics.Bitmap {
        // Copied to a mutable ARGB_8888 bitmap because an android Canvas can draw only into a
        // mutable bitmap.
        val bitmap = ContextCompat.getDrawable(this, drawableId)!!.toBitmap().copy(android.graphics.Bitmap.Config.ARGB_8888, true)
        if (label != null) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = android.graphics.Color.WHITE
                textAlign = Paint.Align.CENTER
                // The text is 40 % of the bitmap height; for example, a 40 px bitmap gets 16 px
                // text.
                textSize = bitmap.height / 2.5f
            }
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
            // vertically. For example, with ascent -12, descent 3 and height 40, the baseline
            // lands at 20 + 4.5 = 24.5.
            Canvas(bitmap).drawText(label, bitmap.width / 2f, bitmap.height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        }
        return AndroidGraphicFactory.convertToBitmap(BitmapDrawable(resources, bitmap))
    }

    /** A marker that acts when a tap falls on its bitmap. */
    abstract inner class TappableMarker(latLong: LatLong, drawableId: Int, label: String? = null) :
        Marker(latLong, bitmap(drawableId, label), 0, 0) {
        init {
            // A marker with no offset is centred on its position; moving it up by half its height
            // puts its lower edge on the point.
            verticalOffset = -bitmap.height / 2
        }

        abstract fun tapped()

        override fun onTap(tapLatLong: LatLong, layerXY: Point, tapXY: Point): Boolean {
            // Returning false for taps outside the bitmap lets other layers handle them.
            if (!contains(layerXY, tapXY, mapView)) return false
            tapped()
            return true
        }
    }

    inner class StationMarker(val station: Station, val drawableId: Int) : TappableMarker(LatLong(station.lat, station.lon), drawableId) {
        override fun tapped() = startActivity(DetailsActivity.createIntent(this@MapsActivity, station.country, station.id))
    }

    inner class MissingStationMarker(val upload: Upload) : TappableMarker(LatLong(upload.lat!!, upload.lon!!), R.drawable.marker_missing) {
        override fun tapped() = startActivity(UploadActivity.createIntent(this@MapsActivity, upload.id!!))
    }

    /** Stations that crowd at this zoom; a tap zooms in on them. */
    inner class BalloonMarker(val stations: List<Station>) : TappableMarker(
        LatLong(stations.map { it.lat }.average(), stations.map { it.lon }.average()),
        if (stations.size < 10) R.drawable.balloon_s_n else R.drawable.balloon_m_n,
        stations.size.toString(),
    ) {
        // Zooms in two levels around the balloon's average position. The zoom change then triggers
        // the observer, which splits the group.
        override fun tapped() {
            mapView.model.mapViewPosition.setMapPosition(MapsforgePosition(latLong, (mapView.model.mapViewPosition.zoomLevel + 2).toByte()))
        }
    }

    /** A long press offers to report a missing station there. */
    private inner class LongPressLayer : Layer() {
        /**
         * Draws nothing; this layer exists only to receive long presses.
         */
        override fun draw(boundingBox: BoundingBox, zoomLevel: Byte, canvas: MapCanvas, topLeftPoint: Point, rotation: Rotation) = Unit

        override fun onLongPress(tapLatLong: LatLong, layerXY: Point?, tapXY: Point?): Boolean {
            // Posted to the UI thread because the dialog must be built there. Returning true
            // consumes the press.
            runOnUiThread { askForMissingStation(tapLatLong) }
            return true
        }
    }

    /**
     * OK passes the pressed coordinates to UploadActivity, which creates a report for a missing
     * station.
     */
    fun askForMissingStation(latLong: LatLong) {
        AlertDialog.Builder(this)
            .setTitle(R.string.add_missing_station)
            .setMessage(R.string.report_missing_station)
            .setPositiveButton(R.string.button_ok_text) { _, _ ->
                startActivity(UploadActivity.createIntent(this, latLong.latitude, latLong.longitude))
            }
            .setNegativeButton(R.string.button_cancel_text, null)
            .show()
    }

    private fun startLocationUpdates() {
        // Without permission this only asks for it. The launcher's callback calls this method
        // again once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Recentres at once on the last known fix, without waiting for the first update.
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(::onLocationChanged)
        // Asks for a fix no more often than every 5 s and only after a move of at least 10 m.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5_000L, 10f, this)
    }

    override fun onLocationChanged(location: Location) {
        // Each fix also notifies the position observer, but markers are rebuilt only on a zoom
        // change.
        mapView.setCenter(LatLong(location.latitude, location.longitude))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.maps, menu)
        menu.findItem(R.id.menu_toggle_mypos).isChecked = preferencesService.locationUpdates
        addFiles(menu, R.id.maps_submenu, R.id.maps_group, R.id.osm_mapnik, filesIn(preferencesService.mapDirectory, ".map"),
            preferencesService.mapFile, MAP_FILE_ITEM, MAP_FOLDER_ITEM, R.string.map_folder)
        addFiles(menu, R.id.themes_submenu, R.id.themes_group, R.id.default_theme, filesIn(preferencesService.mapThemeDirectory, ".xml"),
            preferencesService.mapTheme, THEME_FILE_ITEM, THEME_FOLDER_ITEM, R.string.theme_folder)
        // Themes apply only to map files, so the theme submenu is disabled while the online source
        // is chosen.
        menu.findItem(R.id.themes_submenu).isEnabled = preferencesService.mapFile != null
        return true
    }

    /** The files of the folder as a choice in the submenu beside its built-in one, and the entry to choose the folder. */
    private fun addFiles(menu: Menu, submenuId: Int, groupId: Int, builtInId: Int, files: List<File>, chosen: String?, firstId: Int, folderId: Int, folderText: Int) {
        val submenu = menu.findItem(submenuId).subMenu!!
        // The built-in entry is checked when nothing is stored.
        submenu.findItem(builtInId).isChecked = chosen == null
        files.forEachIndexed { index, file ->
            submenu.add(groupId, firstId + index, Menu.NONE, file.nameWithoutExtension).isChecked = file.path == chosen
        }
        // Makes the group exclusive, so exactly one file or built-in entry shows as chosen.
        submenu.setGroupCheckable(groupId, true, true)
        // Added outside the group, so the folder entry is never checkable.
        submenu.add(Menu.NONE, folderId, Menu.NONE, folderText)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_toggle_mypos -> {
                preferencesService.locationUpdates = !preferencesService.locationUpdates
                item.isChecked = preferencesService.locationUpdates
                if (item.isChecked) startLocationUpdates() else (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(this)
            }
            R.id.osm_mapnik -> chooseMap(null)
            R.id.default_theme -> chooseTheme(null)
            R.id.map_info -> MapInfoFragment().show(supportFragmentManager, MapInfoFragment.TAG)
            MAP_FOLDER_ITEM -> askForFolder(preferencesService.mapDirectory, "maps") { preferencesService.mapDirectory = it }
            THEME_FOLDER_ITEM -> askForFolder(preferencesService.mapThemeDirectory, "themes") { preferencesService.mapThemeDirectory = it }
            in MAP_FILE_ITEM until MAP_FOLDER_ITEM -> chooseMap(filesIn(preferencesService.mapDirectory, ".map")[item.itemId - MAP_FILE_ITEM].path)
            in THEME_FILE_ITEM until THEME_FOLDER_ITEM -> chooseTheme(filesIn(preferencesService.mapThemeDirectory, ".xml")[item.itemId - THEME_FILE_ITEM].path)
            else -> return super.onOptionsItemSelected(item)
        }
        // Every branch except else has handled the item.
        return true
    }

    /**
     * The menu is rebuilt afterwards so the check marks and the theme submenu's enabled state
     * follow the new choice.
     */
    private fun chooseMap(path: String?) {
        preferencesService.mapFile = path
        setMapSource()
        invalidateOptionsMenu()
    }

    /**
     * Same sequence as chooseMap, for the theme path; setMapSource also renames the cache after
     * the new theme.
     */
    private fun chooseTheme(path: String?) {
        preferencesService.mapTheme = path
        setMapSource()
        invalidateOptionsMenu()
    }

    /** Asks for the folder the map files or themes are read from. */
    private fun askForFolder(current: String?, defaultName: String, store: (String) -> Unit) {
        val view = layoutInflater.inflate(R.layout.prompt, null)
        val input = view.findViewById<EditText>(R.id.et_prompt)
        // Prefilled with the stored folder, or else with the app's external files subfolder named
        // by defaultName; that path may be null when external storage is unavailable.
        input.setText(current ?: getExternalFilesDir(defaultName)?.path)
        AlertDialog.Builder(this)
            .setTitle(if (defaultName == "maps") R.string.map_folder else R.string.theme_folder)
            .setView(view)
            .setPositiveButton(R.string.button_ok_text) { _, _ ->
                store(input.text.toString().trim())
                invalidateOptionsMenu()
            }
            .setNegativeButton(R.string.button_cancel_text, null)
            .show()
    }

    companion object {
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"

        /**
         * Map files use ids 1000 to 1998 and themes 2000 to 2998, each range followed by its
         * folder entry.
         */
        private const val MAP_FILE_ITEM = 1000
        private const val MAP_FOLDER_ITEM = 1999
        private const val THEME_FILE_ITEM = 2000
        private const val THEME_FOLDER_ITEM = 2999

        /** Own uploads that are not decided yet. */
        private val PENDING = listOf(UploadState.NOT_YET_SENT, UploadState.UNKNOWN, UploadState.REVIEW, UploadState.CONFLICT)

        /** Markers closer than this many pixels are grouped into a balloon. */
        private const val CLUSTER_PIXELS = 48

        /** The map centred on a position. */
        fun createIntent(context: Context, lat: Double, lon: Double) =
            Intent(context, MapsActivity::class.java)
                .putExtra(EXTRA_LATITUDE, lat)
                .putExtra(EXTRA_LONGITUDE, lon)

        /**
         * A null directory, a missing folder or a failed listing all give an empty list. Sorting
         * by name keeps the menu positions and the indices in onOptionsItemSelected in step.
         */
        fun filesIn(directory: String?, extension: String): List<File> =
            directory?.let(::File)?.listFiles { file -> file.isFile && file.name.endsWith(extension) }?.sortedBy { it.name }.orEmpty()

        /**
         * A station's marker: the own upload not yet sent orange, one at the API yellow; with the
         * own photo violet, with another's green, without photo red; paler when inactive.
         */
        fun markerFor(station: Station, nickname: String?, upload: Upload?): Int = when {
            // Checked in order, so a pending upload wins over the photo state; for example, a
            // station with someone else's photo and an upload at the API shows yellow.
            upload?.uploadState == UploadState.NOT_YET_SENT -> R.drawable.marker_orange
            upload != null -> R.drawable.marker_yellow
            // With a null nickname no station is violet.
            station.hasPhoto && nickname != null && station.photographer == nickname ->
                if (station.active) R.drawable.marker_violet else R.drawable.marker_violet_inactive
            station.hasPhoto -> if (station.active) R.drawable.marker_green else R.drawable.marker_green_inactive
            else -> if (station.active) R.drawable.marker_red else R.drawable.marker_red_inactive
        }

        /** Groups the stations that fall into the same cell of CLUSTER_PIXELS at this zoom. */
        fun cluster(stations: List<Station>, zoom: Byte, tileSize: Int): List<List<Station>> {
            // mapSize is the width in pixels of the whole world at this zoom; for example, zoom 10
            // with 256 px tiles gives 262144. Pixel x values of 100 and 140 both fall into column
            // 2 (100/48 and 140/48 truncate to 2), while 150 falls into column 3.
            val mapSize = MercatorProjection.getMapSize(zoom, tileSize)
            return stations.groupBy { station ->
                (MercatorProjection.longitudeToPixelX(station.lon, mapSize) / CLUSTER_PIXELS).toLong() to
                    (MercatorProjection.latitudeToPixelY(station.lat, mapSize) / CLUSTER_PIXELS).toLong()
            }.values.toList()
        }
    }
}
