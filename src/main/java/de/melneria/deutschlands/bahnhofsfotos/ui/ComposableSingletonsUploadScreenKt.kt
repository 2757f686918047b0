package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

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
    private var lambda884636040: Function3<RowScope, Composer?, Int, Unit>? = null
    private var lambda1123021138: Function2<Composer?, Int, Unit>? = null
    private var lambda1911530674: Function2<Composer?, Int, Unit>? = null
    private var lambdaMinus629524992: Function2<Composer?, Int, Unit>? = null
    private var lambda1877619667: Function2<Composer?, Int, Unit>? = null
    private var lambdaMinus880799716: Function2<Composer?, Int, Unit>? = null
    private var lambda890468037: Function2<Composer?, Int, Unit>? = null
    private var lambdaMinus2085560485: Function2<Composer?, Int, Unit>? = null
    private var lambda1475546483: Function2<Composer?, Int, Unit>? = null
    private var lambdaMinus1282284987: Function3<RowScope, Composer?, Int, Unit>? = null

    /**
     * Builds the OK button label for a RowScope content slot on first call, caches it in
     * lambda884636040, and returns the cached one on later calls.
     */
    fun `getLambda$884636040$app`(): Function3<RowScope, Composer?, Int, Unit> =
        lambda884636040
            ?: (ComposableLambdaKt.composableLambdaInstance(
                884636040,
                false
            ) { scope: RowScope, composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C101@4140L39,101@4135L45:UploadScreen.kt#629u4n")
                // Uses mask 0x11 rather than 3 because this lambda also receives a RowScope. The
                // body is skipped only when the flags report that nothing changed.
                if (composer.shouldExecute(
                        changed and 0x11 != 16,
                        changed and 1
                    )
                ) {
                    // traceEventStart and the traceEventEnd below are called under the same check,
                    // so a trace section is never left open or closed twice.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            884636040, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$884636040>.<anonymous> (UploadScreen.kt:101)"
                        )
                    }
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(
                            R.string.button_ok_text,
                            composer,
                            0
                        ), null, 0L,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipping, the composer keeps what this group emitted last time instead
                    // of rebuilding the text.
                    composer.skipToGroupEnd()
                }
            } as Function3<RowScope, Composer?, Int, Unit>).also { lambda884636040 = it }

    /**
     * Top bar title. Cached in lambda1123021138 after the first call, keyed by the same number as
     * the field name.
     */
    fun `getLambda$1123021138$app`(): Function2<Composer?, Int, Unit> =
        lambda1123021138
            ?: (ComposableLambdaKt.composableLambdaInstance(
                1123021138,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C115@4454L46,114@4417L201:UploadScreen.kt#629u4n")
                // Runs the body unless the changed flags say nothing changed. Otherwise
                // skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1123021138, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$1123021138>.<anonymous> (UploadScreen.kt:114)"
                        )
                    }
                    // Ellipsis overflow with a max line count of 1 keeps a long localized title on
                    // a single line in the bar.
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(
                            R.string.title_activity_upload,
                            composer,
                            0
                        ), null, 0L,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L,
                        TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                        false, 1, 0,
                        null, null, composer, 0, 24960, 241662
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambda1123021138 = it }

    /**
     * Back arrow icon for the top bar navigation slot.
     */
    fun `getLambda$1911530674$app`(): Function2<Composer?, Int, Unit> =
        lambda1911530674
            ?: (ComposableLambdaKt.composableLambdaInstance(
                1911530674,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C123@4798L52,125@4956L11,122@4754L249:UploadScreen.kt#629u4n")
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1911530674, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$1911530674>.<anonymous> (UploadScreen.kt:122)"
                        )
                    }
                    // Passing null for contentDescription makes the icon decorative, so
                    // accessibility services do not announce it on its own. It is tinted with the
                    // theme's onPrimary colour so it stays readable on the primary-coloured bar.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(
                            R.drawable.ic_arrow_back_white_24px,
                            composer,
                            0
                        ),
                        null,
                        null,
                        MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnPrimary_0d7_KjU(),
                        composer,
                        Painter.`$stable` or 48,
                        4
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambda1911530674 = it }

    /**
     * Share action icon. Its description comes from R.string.share_photo, so the action gets an
     * accessible label.
     */
    fun `getLambda$_629524992$app`(): Function2<Composer?, Int, Unit> =
        lambdaMinus629524992
            ?: (ComposableLambdaKt.composableLambdaInstance(
                -629524992,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(
                    composer,
                    "C133@5257L47,134@5359L36,135@5450L11,132@5209L292:UploadScreen.kt#629u4n"
                )
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -629524992, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$-629524992>.<anonymous> (UploadScreen.kt:132)"
                        )
                    }
                    // Tinted with onPrimary to match the back arrow on the same bar.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(
                            R.drawable.ic_share_white_24px,
                            composer,
                            0
                        ),
                        StringResources_androidKt.stringResource(R.string.share_photo, composer, 0),
                        null,
                        MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnPrimary_0d7_KjU(),
                        composer,
                        Painter.`$stable`,
                        4
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambdaMinus629524992 = it }

    /**
     * Label for the station name field.
     */
    fun `getLambda$1877619667$app`(): Function2<Composer?, Int, Unit> =
        lambda1877619667
            ?: (ComposableLambdaKt.composableLambdaInstance(
                1877619667,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C206@8378L37,206@8373L43:UploadScreen.kt#629u4n")
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1877619667, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$1877619667>.<anonymous> (UploadScreen.kt:206)"
                        )
                    }
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(
                            R.string.station_name,
                            composer,
                            0
                        ), null, 0L,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambda1877619667 = it }

    /**
     * Take photo icon at a fixed 48dp.
     */
    fun `getLambda$_880799716$app`(): Function2<Composer?, Int, Unit> =
        lambdaMinus880799716
            ?: (ComposableLambdaKt.composableLambdaInstance(
                -880799716,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C262@10779L52,263@10882L35,261@10735L323:UploadScreen.kt#629u4n")
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -880799716, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$-880799716>.<anonymous> (UploadScreen.kt:261)"
                        )
                    }
                    // An unspecified tint leaves the drawable's own colours untouched. The size
                    // modifier fixes it at 48 by 48 dp whatever the intrinsic size of the drawable
                    // is.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(
                            R.drawable.ic_photo_camera_red_48px,
                            composer,
                            0
                        ),
                        StringResources_androidKt.stringResource(R.string.take_photo, composer, 0),
                        SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(48f)),
                        Color.Companion.getUnspecified_0d7_KjU(),
                        composer,
                        Painter.`$stable` or 0xd80,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambdaMinus880799716 = it }

    /**
     * Select photo icon, laid out the same way as the take photo icon: 48dp, no tint, with its own
     * description.
     */
    fun `getLambda$890468037$app`(): Function2<Composer?, Int, Unit> =
        lambda890468037
            ?: (ComposableLambdaKt.composableLambdaInstance(
                890468037,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C274@11373L45,275@11469L37,273@11329L318:UploadScreen.kt#629u4n")
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            890468037, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$890468037>.<anonymous> (UploadScreen.kt:273)"
                        )
                    }
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(
                            R.drawable.ic_photo_red_48px,
                            composer,
                            0
                        ),
                        StringResources_androidKt.stringResource(R.string.select_photo, composer, 0),
                        SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(48f)),
                        Color.Companion.getUnspecified_0d7_KjU(),
                        composer,
                        Painter.`$stable` or 0xd80,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambda890468037 = it }

    /**
     * Placeholder text for the comment field.
     */
    fun `getLambda$_2085560485$app`(): Function2<Composer?, Int, Unit> =
        lambdaMinus2085560485
            ?: (ComposableLambdaKt.composableLambdaInstance(
                -2085560485,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C291@12080L37,291@12075L43:UploadScreen.kt#629u4n")
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2085560485, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$-2085560485>.<anonymous> (UploadScreen.kt:291)"
                        )
                    }
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(
                            R.string.comment_hint,
                            composer,
                            0
                        ), null, 0L,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambdaMinus2085560485 = it }

    /**
     * Label for the country chooser.
     */
    fun `getLambda$1475546483$app`(): Function2<Composer?, Int, Unit> =
        lambda1475546483
            ?: (ComposableLambdaKt.composableLambdaInstance(
                1475546483,
                false
            ) { composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C307@12914L38,307@12909L44:UploadScreen.kt#629u4n")
                if (composer.shouldExecute(
                        changed and 3 != 2,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1475546483, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$1475546483>.<anonymous> (UploadScreen.kt:307)"
                        )
                    }
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(
                            R.string.chooseCountry,
                            composer,
                            0
                        ), null, 0L,
                        null, 0L, null, null, null, 0L,
                        null, null, 0L,
                        0, false, 0, 0,
                        null, null, composer, 0, 0, 262142
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer?, Int, Unit>).also { lambda1475546483 = it }

    /**
     * Content of the send button: a 32dp upload icon, an 8dp gap and a bold 18sp label, all
     * centred in a row.
     */
    fun `getLambda$_1282284987$app`(): Function3<RowScope, Composer?, Int, Unit> =
        lambdaMinus1282284987
            ?: (ComposableLambdaKt.composableLambdaInstance(
                -1282284987,
                false
            ) { buttonScope: RowScope, composer: Composer, changed: Int ->
                ComposerKt.sourceInformation(composer, "C434@19069L837:UploadScreen.kt#629u4n")
                // Same skip rule as the OK label. The RowScope parameter is why the mask is 0x11.
                if (composer.shouldExecute(
                        changed and 0x11 != 16,
                        changed and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1282284987, changed, -1,
                            "de.melneria.deutschlands.bahnhofsfotos.ui.ComposableSingletons\$UploadScreenKt.<get-lambda\$-1282284987>.<anonymous> (UploadScreen.kt:434)"
                        )
                    }
                    // Inlined Row: centred icon, spacer and label
                    val centerVertically: Alignment.Vertical = Alignment.Companion.getCenterVertically()
                    // Centre arrangement plus centre vertical alignment keep icon and label
                    // together in the middle of the button, whatever its width.
                    val center: Arrangement.Horizontal = Arrangement.INSTANCE.getCenter()
                    // Each sourceInformationMarkerStart opened here must be matched by one
                    // sourceInformationMarkerEnd, in reverse order. There are five starts and five
                    // ends in this body.
                    ComposerKt.sourceInformationMarkerStart(
                        composer, 844473419,
                        "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5132L58,100@5195L131:Row.kt#2w3rfo"
                    )
                    val modifier: Modifier = Modifier.Companion
                    val policy: MeasurePolicy = RowKt.rowMeasurePolicy(center, centerVertically, composer, 54)
                    ComposerKt.sourceInformationMarkerStart(
                        composer, -1159599143,
                        "CC(Layout)N(content,modifier,measurePolicy)81@3362L27,84@3528L415:Layout.kt#80mrfh"
                    )
                    // The composite key hash is folded to an Int here because setCompositeKeyHash
                    // takes an Int.
                    val hashCode: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializedModifier: Modifier = ComposedModifierKt.materializeModifier(composer, modifier)
                    val constructor: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
                    ComposerKt.sourceInformationMarkerStart(
                        composer, -553112988,
                        "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
                    )
                    // Stops through invalidApplier before any node is created if the composer's
                    // applier isn't an Applier.
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    // A new node is created only while the composer is inserting. On recomposition
                    // the existing node is reused through useNode.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The updater writes the policy, locals, key hash and modifier onto the node
                    // that was just created or reused. The modifier is set last, after the
                    // deactivation assertion.
                    val updater: Composer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(updater, policy, ComposeUiNode.Companion.getSetMeasurePolicy())
                    Updater.set_impl_2(
                        updater, currentCompositionLocalMap,
                        ComposeUiNode.Companion.getSetResolvedCompositionLocals()
                    )
                    Updater.set_impl_2(updater, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash())
                    Updater.reconcile_impl(updater, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion())
                    Updater.set_impl_2(updater, materializedModifier, ComposeUiNode.Companion.getSetModifier())
                    // Content of the row starts here, using the shared RowScopeInstance as its
                    // scope.
                    ComposerKt.sourceInformationMarkerStart(composer, 1456264949, "C101@5240L9:Row.kt#2w3rfo")
                    val scope: RowScope = RowScopeInstance.INSTANCE
                    ComposerKt.sourceInformationMarkerStart(
                        composer, -709345813,
                        "C439@19305L51,438@19261L285,444@19571L39,446@19676L29,445@19635L249:UploadScreen.kt#629u4n"
                    )
                    // White tint overrides the drawable's own colour so the icon matches the white
                    // label. The 32dp size is smaller than the drawable's 48dp name suggests.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(
                            R.drawable.ic_file_upload_red_48dp,
                            composer,
                            0
                        ),
                        null,
                        SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32f)),
                        Color.Companion.getWhite_0d7_KjU(),
                        composer,
                        Painter.`$stable` or 0xdb0,
                        0
                    )
                    // Fixed 8dp horizontal gap between icon and label.
                    SpacerKt.Spacer(
                        SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8f)),
                        composer,
                        6
                    )
                    // White, 18sp, bold label. The changed and default flags that follow must stay
                    // consistent with which arguments are given explicitly here.
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(R.string.send, composer, 0), null,
                        Color.Companion.getWhite_0d7_KjU(), null, TextUnitKt.getSp(18),
                        null,
                        FontWeight.Companion.getBold(),
                        null, 0L, null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null, null, composer, 1597824, 0, 262058
                    )
                    // These two ends close the content markers opened for the row body and the
                    // upload screen content, before the node is closed.
                    ComposerKt.sourceInformationMarkerEnd(composer)
                    ComposerKt.sourceInformationMarkerEnd(composer)
                    // endNode closes the node started by startReusableNode. It comes after the
                    // content markers end and before the ReusableComposeNode marker ends.
                    composer.endNode()
                    // The remaining three ends close the ReusableComposeNode, Layout and Row
                    // markers, in reverse of the order they were opened.
                    ComposerKt.sourceInformationMarkerEnd(composer)
                    ComposerKt.sourceInformationMarkerEnd(composer)
                    ComposerKt.sourceInformationMarkerEnd(composer)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as Function3<RowScope, Composer?, Int, Unit>).also { lambdaMinus1282284987 = it }
}
