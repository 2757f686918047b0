package de.melneria.deutschlands.bahnhofsfotos.ui

import android.content.Context
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.TextRef

/** The text a TextRef stands for: its own text, or its string or plural resource with the args. */
fun Context.text(ref: TextRef): String {
    val id = ref.resId ?: return ref.text.orEmpty()
    return if (resources.getResourceTypeName(id) == "plurals") {
        resources.getQuantityString(id, ref.args.firstOrNull()?.toIntOrNull() ?: 0, *ref.args.map { it.toIntOrNull() ?: it }.toTypedArray())
    } else {
        getString(id, *ref.args.toTypedArray())
    }
}
