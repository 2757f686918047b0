package de.melneria.deutschlands.bahnhofsfotos.viewmodel

/**
 * Text reference that can be translated in the UI layer.
 * Contains either a string resource ID with optional format arguments,
 * or pre-formatted text.
 */
data class TextRef(
    val resId: Int? = null,
    val text: String? = null,
    val args: List<String> = emptyList()
)
