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
 * Holds one lazily built composable lambda per UI fragment of the upload screen, so every caller
 * gets the same instance instead of a new lambda on each recomposition.
 */
object `ComposableSingletons$UploadScreenKt` {
    /**
     * Stays null until its getter runs for the first time; after that the getter returns only this
     * stored instance.
     */
    private var lambda884636040: (@Composable RowScope.() -> Unit)? = null
    private var lambda1123021138: (@Composable () -> Unit)? = null
    private var lambda1911530674: (@Composable () -> Unit)? = null
    private var lambdaMinus629524992: (@Composable () -> Unit)? = null
    private var lambda1877619667: (@Composable () -> Unit)? = null
    private var lambdaMinus880799716: (@Composable () -> Unit)? = null
    private var lambda890468037: (@Composable () -> Unit)? = null
    private var lambdaMinus2085560485: (@Composable () -> Unit)? = null
    private var lambda1475546483: (@Composable () -> Unit)? = null
    private var lambdaMinus1282284987: (@Composable RowScope.() -> Unit)? = null

    /**
     * Builds the OK button label for a RowScope content slot on first call, caches it in
     * lambda884636040, and returns the cached one on later calls.
     */
    fun `getLambda$884636040$app`(): @Composable RowScope.() -> Unit =
        lambda884636040 ?: run {
            val lambda: @Composable RowScope.() -> Unit = {
                key(884636040) {
                    Text(stringResource(R.string.button_ok_text))
                }
            }
            lambda.also { lambda884636040 = it }
        }

    /**
     * Top bar title. Cached in lambda1123021138 after the first call, keyed by the same number as
     * the field name.
     */
    fun `getLambda$1123021138$app`(): @Composable () -> Unit =
        lambda1123021138 ?: run {
            val lambda: @Composable () -> Unit = {
                key(1123021138) {
                    // Ellipsis overflow with a max line count of 1 keeps a long localized title on
                    // a single line in the bar.
                    Text(
                        stringResource(R.string.title_activity_upload),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            lambda.also { lambda1123021138 = it }
        }

    /**
     * Back arrow icon for the top bar navigation slot.
     */
    fun `getLambda$1911530674$app`(): @Composable () -> Unit =
        lambda1911530674 ?: run {
            val lambda: @Composable () -> Unit = {
                key(1911530674) {
                    // Passing null for contentDescription makes the icon decorative, so
                    // accessibility services do not announce it on its own. It is tinted with the
                    // theme's onPrimary colour so it stays readable on the primary-coloured bar.
                    Icon(
                        painterResource(R.drawable.ic_arrow_back_white_24px),
                        null,
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            lambda.also { lambda1911530674 = it }
        }

    /**
     * Share action icon. Its description comes from R.string.share_photo, so the action gets an
     * accessible label.
     */
    fun `getLambda$_629524992$app`(): @Composable () -> Unit =
        lambdaMinus629524992 ?: run {
            val lambda: @Composable () -> Unit = {
                key(-629524992) {
                    // Tinted with onPrimary to match the back arrow on the same bar.
                    Icon(
                        painterResource(R.drawable.ic_share_white_24px),
                        stringResource(R.string.share_photo),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            lambda.also { lambdaMinus629524992 = it }
        }

    /**
     * Label for the station name field.
     */
    fun `getLambda$1877619667$app`(): @Composable () -> Unit =
        lambda1877619667 ?: run {
            val lambda: @Composable () -> Unit = {
                key(1877619667) {
                    Text(stringResource(R.string.station_name))
                }
            }
            lambda.also { lambda1877619667 = it }
        }

    /**
     * Take photo icon at a fixed 48dp.
     */
    fun `getLambda$_880799716$app`(): @Composable () -> Unit =
        lambdaMinus880799716 ?: run {
            val lambda: @Composable () -> Unit = {
                key(-880799716) {
                    // An unspecified tint leaves the drawable's own colours untouched. The size
                    // modifier fixes it at 48 by 48 dp whatever the intrinsic size of the drawable
                    // is.
                    Icon(
                        painterResource(R.drawable.ic_photo_camera_red_48px),
                        stringResource(R.string.take_photo),
                        Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            lambda.also { lambdaMinus880799716 = it }
        }

    /**
     * Select photo icon, laid out the same way as the take photo icon: 48dp, no tint, with its own
     * description.
     */
    fun `getLambda$890468037$app`(): @Composable () -> Unit =
        lambda890468037 ?: run {
            val lambda: @Composable () -> Unit = {
                key(890468037) {
                    Icon(
                        painterResource(R.drawable.ic_photo_red_48px),
                        stringResource(R.string.select_photo),
                        Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
            lambda.also { lambda890468037 = it }
        }

    /**
     * Placeholder text for the comment field.
     */
    fun `getLambda$_2085560485$app`(): @Composable () -> Unit =
        lambdaMinus2085560485 ?: run {
            val lambda: @Composable () -> Unit = {
                key(-2085560485) {
                    Text(stringResource(R.string.comment_hint))
                }
            }
            lambda.also { lambdaMinus2085560485 = it }
        }

    /**
     * Label for the country chooser.
     */
    fun `getLambda$1475546483$app`(): @Composable () -> Unit =
        lambda1475546483 ?: run {
            val lambda: @Composable () -> Unit = {
                key(1475546483) {
                    Text(stringResource(R.string.chooseCountry))
                }
            }
            lambda.also { lambda1475546483 = it }
        }

    /**
     * Content of the send button: a 32dp upload icon, an 8dp gap and a bold 18sp label, all
     * centred in a row.
     */
    fun `getLambda$_1282284987$app`(): @Composable RowScope.() -> Unit =
        lambdaMinus1282284987 ?: run {
            val lambda: @Composable RowScope.() -> Unit = {
                key(-1282284987) {
                    // Centre arrangement plus centre vertical alignment keep icon and label
                    // together in the middle of the button, whatever its width.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // White tint overrides the drawable's own colour so the icon matches the
                        // white label. The 32dp size is smaller than the drawable's 48dp name
                        // suggests.
                        Icon(
                            painterResource(R.drawable.ic_file_upload_red_48dp),
                            null,
                            Modifier.size(32.dp),
                            tint = Color.White
                        )
                        // Fixed 8dp horizontal gap between icon and label.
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
            lambda.also { lambdaMinus1282284987 = it }
        }
}
