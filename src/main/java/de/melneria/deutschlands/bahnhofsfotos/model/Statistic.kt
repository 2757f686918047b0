/*
 * Station totals split by photo, plus the number of photographers.
 */
package de.melneria.deutschlands.bahnhofsfotos.model

data class Statistic(
    val total: Int,
    val withPhoto: Int,
    val withoutPhoto: Int,
    val photographers: Int,
)
