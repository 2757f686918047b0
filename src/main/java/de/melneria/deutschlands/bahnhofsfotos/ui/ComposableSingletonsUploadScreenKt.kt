/*
 * Supplies the fixed parts of the upload screen's UI as composable lambdas that other code passes
 * into layout slots. Each getter returns the lambda held in its private field; on the first call
 * it builds the lambda, stores it and returns it, so every later call hands back the same
 * instance. None of the lambdas take parameters. Their text and images come from string and
 * drawable resources at the time they are composed, so calls may come in any order.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.melneria.deutschlands.bahnhofsfotos.R

/**
 * Each field starts null and is set by its own getter. Nothing here sets a field back to null, so
 * the first lambda built stays for as long as this object lives.
 */
object `ComposableSingletons$UploadScreenKt` {
    /**
     * okButtonText and sendButtonContent use RowScope as their receiver, so they fit slots whose
     * content runs in a RowScope. The other fields are plain composable lambdas.
     */
    private var okButtonText: (@Composable RowScope.() -> Unit)? = null
    private var titleText: (@Composable () -> Unit)? = null
    private var backIcon: (@Composable () -> Unit)? = null
    private var sharePhotoIcon: (@Composable () -> Unit)? = null
    private var stationNameLabel: (@Composable () -> Unit)? = null
    private var takePhotoIcon: (@Composable () -> Unit)? = null
    private var selectPhotoIcon: (@Composable () -> Unit)? = null
    private var commentHint: (@Composable () -> Unit)? = null
    private var countryLabel: (@Composable () -> Unit)? = null
    private var sendButtonContent: (@Composable RowScope.() -> Unit)? = null

    /**
     * Builds the OK button label for a RowScope content slot on first call, caches it in
     * okButtonText, and returns the cached one on later calls.
     */
    fun getOkButtonText(): @Composable RowScope.() -> Unit =
        okButtonText ?: run {
            // The lambda captures no outside values, so one cached instance always draws the same
            // thing. stringResource runs again on each composition, which means a changed
            // configuration still gives the current text.
            val lambda: @Composable RowScope.() -> Unit = {
                key(884636040) {
                    Text(stringResource(R.string.button_ok_text))
                }
            }
            // also stores the new lambda before returning it. The next call then finds the field
            // non-null and skips the run block.
            lambda.also { okButtonText = it }
        }

    /**
     * Top bar title. Cached in titleText after the first call, and keyed by a fixed number like
     * every fragment here.
     */
    fun getTitleText(): @Composable () -> Unit =
        titleText ?: run {
            val lambda: @Composable () -> Unit = {
                key(1123021138) {
                    // With one line and an ellipsis, a long title is cut off at the end instead of
                    // wrapping onto a second line.
                    Text(
                        stringResource(R.string.title_activity_upload),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            lambda.also { titleText = it }
        }

    fun getBackIcon(): @Composable () -> Unit =
        backIcon ?: run {
            val lambda: @Composable () -> Unit = {
                key(1911530674) {
                    // The content description is null, so the icon itself gives accessibility
                    // services no label. The tint follows the theme's onPrimary color.
                    Icon(
                        painterResource(R.drawable.ic_arrow_back_white_24px),
                        null,
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            lambda.also { backIcon = it }
        }

    fun getSharePhotoIcon(): @Composable () -> Unit =
        sharePhotoIcon ?: run {
            val lambda: @Composable () -> Unit = {
                key(-629524992) {
                    // Unlike the back icon, this one carries a content description read from
                    // share_photo. It uses the same onPrimary tint.
                    Icon(
                        painterResource(R.drawable.ic_share_white_24px),
                        stringResource(R.string.share_photo),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            lambda.also { sharePhotoIcon = it }
        }

    fun getStationNameLabel(): @Composable () -> Unit =
        stationNameLabel ?: run {
            val lambda: @Composable () -> Unit = {
                key(1877619667) {
                    Text(stringResource(R.string.station_name))
                }
            }
            lambda.also { stationNameLabel = it }
        }

    fun getTakePhotoIcon(): @Composable () -> Unit =
        takePhotoIcon ?: run {
            val lambda: @Composable () -> Unit = {
                key(-880799716) {
                    // Color.Unspecified leaves the drawable's own colors as they are instead of
                    // tinting it. The icon is fixed at 48dp.
                    Icon(
                        painterResource(R.drawable.ic_photo_camera_red_48px),
                        stringResource(R.string.take_photo),
                        Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            lambda.also { takePhotoIcon = it }
        }

    fun getSelectPhotoIcon(): @Composable () -> Unit =
        selectPhotoIcon ?: run {
            val lambda: @Composable () -> Unit = {
                key(890468037) {
                    // Built the same way as the camera icon; only the drawable and the description
                    // differ.
                    Icon(
                        painterResource(R.drawable.ic_photo_red_48px),
                        stringResource(R.string.select_photo),
                        Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            lambda.also { selectPhotoIcon = it }
        }

    fun getCommentHint(): @Composable () -> Unit =
        commentHint ?: run {
            val lambda: @Composable () -> Unit = {
                key(-2085560485) {
                    // No style is set here, so the text's look comes from the style the enclosing
                    // slot provides.
                    Text(stringResource(R.string.comment_hint))
                }
            }
            lambda.also { commentHint = it }
        }

    fun getCountryLabel(): @Composable () -> Unit =
        countryLabel ?: run {
            val lambda: @Composable () -> Unit = {
                key(1475546483) {
                    // A bare label like the station name and comment lambdas, read from
                    // chooseCountry.
                    Text(stringResource(R.string.chooseCountry))
                }
            }
            lambda.also { countryLabel = it }
        }

    fun getSendButtonContent(): @Composable RowScope.() -> Unit =
        sendButtonContent ?: run {
            val lambda: @Composable RowScope.() -> Unit = {
                key(-1282284987) {
                    // The inner Row centers the icon and the label along both axes inside whatever
                    // row the caller places it in.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null description leaves the send label as the only readable text. The
                        // icon is drawn at 32dp, and its tint recolors the drawable white.
                        Icon(
                            painterResource(R.drawable.ic_file_upload_red_48dp),
                            null,
                            Modifier.size(32.dp),
                            tint = Color.White
                        )
                        // Fixed 8dp gap between the icon and the label.
                        Spacer(Modifier.width(8.dp))
                        // White, 18sp, bold label.
                        Text(
                            stringResource(R.string.send),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            lambda.also { sendButtonContent = it }
        }
}
