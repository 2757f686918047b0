/*
 * Builds Android Studio design-time previews of the station UI: two single items and one
 * five-entry list, all fed by previewStation sample data, with empty click lambdas so taps do
 * nothing.
 */
package de.melneria.deutschlands.bahnhofsfotos.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun StationItemPreviewBerlin() {
    StationItem(
        station = previewStation("1", "Berlin Hauptbahnhof", true),
        index = 0,
        onStationClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun StationItemPreviewHamburg() {
    // Uses index 1 and false, where the Berlin preview uses 0 and true.
    StationItem(
        station = previewStation("2", "Hamburg Hbf", false),
        index = 1,
        onStationClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun StationListPreview() {
    // Alternates the boolean argument so the list shows both values mixed.
    val samples = listOf(
        previewStation("1", "Berlin Hauptbahnhof", true),
        previewStation("2", "Hamburg Hbf", false),
        previewStation("3", "München Hbf", true),
        previewStation("4", "Frankfurt Hbf", false),
        previewStation("5", "Köln Hbf", true)
    )
    StationList(
        stationList = samples,
        onStationClick = {},
    )
}
