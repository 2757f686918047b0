/*
 * Shows a paged introduction over a full-screen background in the current slide's colour.
 * pagerState.currentPage drives the background, the dot colours, the label of the right-hand
 * button and the colour sent to onPageChanged. Next scrolls to the following page in a coroutine,
 * and on the last page it calls onFinish. Skip calls onSkip from any page.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.melneria.deutschlands.bahnhofsfotos.R
import kotlinx.coroutines.launch

/**
 * Holds resource ids, which are only resolved while composing.
 */
private class Slide(val title: Int, val text: Int, val color: Int)

/**
 * The list order is the page order, and its size is the page count; the dot_active and
 * dot_inactive arrays need a colour at each index.
 */
private val slides = listOf(
    Slide(R.string.title_slider1, R.string.text_intro_slider1, R.color.introSlider1),
    Slide(R.string.title_slider2, R.string.text_intro_slider2, R.color.introSlider2),
)

/**
 * The introduction: one page per slide with its dots, Next to page on (OK on the last page), and
 * skip. onPageChanged tells the colour of the page shown.
 */
@Composable
fun IntroSliderScreen(onSkip: () -> Unit, onFinish: () -> Unit, onPageChanged: (Int) -> Unit) {
    val pagerState = rememberPagerState { slides.size }
    val scope = rememberCoroutineScope()
    val resources = LocalContext.current.resources
    /**
     * Obtained again on every recomposition and recycled a few lines below, so both colours must
     * be read before the recycle calls.
     */
    val dotActive = resources.obtainTypedArray(R.array.dot_active)
    val dotInactive = resources.obtainTypedArray(R.array.dot_inactive)
    val page = pagerState.currentPage
    /**
     * A page without an entry in the array gets 0, which Color turns into fully transparent.
     */
    val activeDot = Color(dotActive.getColor(page, 0))
    val inactiveDot = Color(dotInactive.getColor(page, 0))
    dotActive.recycle()
    dotInactive.recycle()
    val color = colorResource(slides[page].color)
    /**
     * Keyed on page, so the effect runs on first composition and again after each page change. It
     * reports the colour as an ARGB int.
     */
    LaunchedEffect(page) { onPageChanged(color.toArgb()) }
    /**
     * The pager and the bottom controls are stacked in one Box; the Row aligned to the bottom is
     * drawn over the pager.
     */
    Box(
        Modifier
            .fillMaxSize()
            .background(color)
    ) {
        // index is the page being composed, which can be a neighbour of page while swiping, so the
        // content reads slides[index] and not slides[page].
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { index ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(slides[index].title), color = Color.White, style = MaterialTheme.typography.headlineMedium)
                Text(
                    stringResource(slides[index].text),
                    Modifier.padding(top = 16.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        }
        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Shown on every page, the last one included.
            TextButton(onClick = onSkip, content = ComposableSingletonsIntroSliderScreen.skipButtonText)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One dot per slide; only the dot at the current page gets the active colour.
                slides.indices.forEach {
                    Box(
                        Modifier
                            .size(10.dp)
                            .background(if (it == page) activeDot else inactiveDot, CircleShape)
                    )
                }
            }
            // With two slides, lastIndex is 1: on page 0 a tap scrolls to page 1, and on page 1 it
            // calls onFinish.
            TextButton(onClick = {
                if (page < slides.lastIndex) {
                    // animateScrollToPage suspends, so it runs in the remembered scope instead of
                    // the click handler.
                    scope.launch { pagerState.animateScrollToPage(page + 1) }
                } else {
                    onFinish()
                }
            }) {
                // Uses the same condition as the click, so the label reads Next exactly when a tap
                // would scroll.
                Text(
                    stringResource(if (page < slides.lastIndex) R.string.next else R.string.button_ok_text),
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Rendered only by the preview tooling, never at runtime.
 */
@Preview
@Composable
private fun IntroSliderScreenPreview() {
    ComposableSingletonsIntroSliderScreen.introSliderPreview()
}
