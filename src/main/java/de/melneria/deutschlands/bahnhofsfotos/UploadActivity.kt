/*
 * Collects a photo for one upload entry and hands it on for sending. onCreate passes the entry id,
 * station or coordinates from the intent to UploadViewModel, then renders UploadScreen from the
 * model's state flow with this activity as the action handler. Camera and picker results both go
 * through processPhoto. It first stores the entry so it has an id, then scales the image on the IO
 * dispatcher into that entry's local photo file. Finally it gives the view model either the file
 * or an error message. Sharing and sending read the view model's current photo and the login state
 * in the preferences.
 */
package de.melneria.deutschlands.bahnhofsfotos

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.ui.AppTheme
import de.melneria.deutschlands.bahnhofsfotos.ui.UploadActions
import de.melneria.deutschlands.bahnhofsfotos.ui.UploadScreen
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.TextRef
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import javax.inject.Inject

/**
 * Takes or picks a photo for a station or a missing station, keeps it in the outbox, and sends it.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UploadActivity : Hilt_UploadActivity(), UploadActions {
    @Inject
    lateinit var preferencesService: PreferencesService

    @Inject
    lateinit var rsapiClient: RSAPIClient

    private val viewModel: UploadViewModel by viewModels()

    /**
     * Every capture writes to this one file, so each new picture overwrites the last. It is lazy
     * because filesDir needs the activity's context, which is not yet attached while the property
     * initializers run.
     */
    private val cameraFile by lazy { File(filesDir, "photos/camera.jpg") }

    /**
     * Launchers must be registered before the activity starts, hence property initializers. The
     * callback gets true only when the camera app wrote into cameraFile.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) processPhoto { cameraFile.inputStream() }
    }

    /**
     * The uri is null when the user leaves the picker without choosing anything.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) processPhoto { contentResolver.openInputStream(uri) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent
        // A missing upload id defaults to -1 and becomes null. Latitude and longitude are read
        // only when present, because 0.0 is a real coordinate and cannot mark absence. The
        // trailing lambda maps an entry id to its local photo file.
        viewModel.load(
            extras.getLongExtra(EXTRA_UPLOAD_ID, -1).takeIf { it >= 0 },
            extras.getStringExtra(EXTRA_COUNTRY),
            extras.getStringExtra(EXTRA_STATION_ID),
            extras.takeIf { it.hasExtra(EXTRA_LATITUDE) }?.getDoubleExtra(EXTRA_LATITUDE, 0.0),
            extras.takeIf { it.hasExtra(EXTRA_LONGITUDE) }?.getDoubleExtra(EXTRA_LONGITUDE, 0.0),
        ) { DetailsViewModel.localPhoto(this, it) }
        setContent {
            AppTheme {
                val state by viewModel.uiState.collectAsState()
                // The last lambda clears the message that is shown.
                UploadScreen(state, this, viewModel::setTitle, viewModel::setComment, viewModel::setCountry, viewModel::cancelLicense) {
                    viewModel.showMessage(null)
                }
            }
        }
    }

    override fun back() = finish()

    override fun takePhoto() {
        // The directory must exist before the camera app is asked to write into cameraFile through
        // the FileProvider URI.
        cameraFile.parentFile?.mkdirs()
        try {
            // The authority is built the same way in sharePhoto, so both URIs come from the same
            // provider.
            takePicture.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", cameraFile))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_image_capture_app_found, Toast.LENGTH_LONG).show()
        }
    }

    override fun selectPhoto() {
        try {
            pickPicture.launch("image/*")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.activitynotfound, Toast.LENGTH_LONG).show()
        }
    }

    /** Scales the photo to what the API accepts and keeps it as the entry's photo. */
    private fun processPhoto(source: () -> InputStream?) {
        lifecycleScope.launch {
            // The entry is stored before scaling so that it has an id that names its photo file.
            // The !! throws if keep returns an entry without an id.
            val upload = viewModel.keep()
            val target = DetailsViewModel.localPhoto(this@UploadActivity, upload.id!!)
            // Decoding and writing run off the main thread and return null on success, or a string
            // resource id on failure.
            val problem = withContext(Dispatchers.IO) { scalePhoto(source, target) }
            if (problem == null) {
                // With inJustDecodeBounds set, only the dimensions are read. For a 1080x1920
                // result, outHeight exceeds outWidth, so the landscape warning appears, but the
                // photo is still kept.
                val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(target.path, it) }
                if (size.outHeight > size.outWidth) {
                    Toast.makeText(this@UploadActivity, R.string.picture_landscape_only, Toast.LENGTH_LONG).show()
                }
                viewModel.photoTaken(target)
            } else {
                viewModel.showMessage(TextRef(problem))
            }
        }
    }

    override fun sharePhoto() {
        // Nothing is shared until a photo exists.
        val photo = viewModel.uiState.value.photo ?: return
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", photo))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                getString(R.string.share_photo),
            )
        )
    }

    /**
     * The login state is read from the preferences at the moment of sending.
     */
    override fun send(licenseConfirmed: Boolean) = viewModel.send(preferencesService.isLoggedIn, licenseConfirmed)

    companion object {
        const val EXTRA_COUNTRY = "country"
        const val EXTRA_STATION_ID = "stationId"
        const val EXTRA_UPLOAD_ID = "uploadId"
        const val EXTRA_LATITUDE = "latitude"
        const val EXTRA_LONGITUDE = "longitude"

        /** The longest side the API takes. */
        const val MAX_PHOTO_SIZE = 1920

        /** For a photo of a station. */
        fun createIntent(context: Context, country: String, stationId: String) =
            Intent(context, UploadActivity::class.java)
                .putExtra(EXTRA_COUNTRY, country)
                .putExtra(EXTRA_STATION_ID, stationId)

        /** For a photo of a missing station at these coordinates. */
        fun createIntent(context: Context, lat: Double, lon: Double) =
            Intent(context, UploadActivity::class.java)
                .putExtra(EXTRA_LATITUDE, lat)
                .putExtra(EXTRA_LONGITUDE, lon)

        /** For an entry of the outbox. */
        fun createIntent(context: Context, uploadId: Long) =
            Intent(context, UploadActivity::class.java).putExtra(EXTRA_UPLOAD_ID, uploadId)

        /**
         * Reads the photo, scales it down to MAX_PHOTO_SIZE on its longest side and writes it as
         * JPEG. Returns the message id of what went wrong, or null.
         */
        fun scalePhoto(source: () -> InputStream?, target: File): Int? {
            // A null stream, or any exception while opening or reading, gives
            // error_processing_photo. The whole image is read into memory.
            val bytes = try {
                source()?.use(InputStream::readBytes)
            } catch (e: Exception) {
                null
            } ?: return R.string.error_processing_photo
            // decodeByteArray returns null for bytes it cannot decode as an image.
            val photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return R.string.error_processing_photo
            return try {
                // For 4000x3000 the factor is 1920/4000 = 0.48, giving 1920x1440. For 1600x1200
                // the factor is 1.2, so the photo is never enlarged. toInt truncates fractional
                // pixels.
                val factor = MAX_PHOTO_SIZE.toFloat() / maxOf(photo.width, photo.height)
                val scaled = if (factor < 1) {
                    Bitmap.createScaledBitmap(photo, (photo.width * factor).toInt(), (photo.height * factor).toInt(), true)
                } else {
                    photo
                }
                target.parentFile?.mkdirs()
                // The target is overwritten as JPEG at quality 90. Any failure while scaling or
                // writing becomes error_scaling_photo.
                target.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                null
            } catch (e: Exception) {
                R.string.error_scaling_photo
            }
        }
    }
}
