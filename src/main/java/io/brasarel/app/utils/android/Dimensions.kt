/*
 * Forwards dp conversions to the kit library; JVM names keep the same-signature accessors apart.
 */
package io.brasarel.app.utils.android

import io.kit.base.dpF as kitDpF
import io.kit.base.getDpI as kitGetDpI

val Int.dpI: Int
    @JvmName("dpIOf") get() = kitGetDpI(this)

val Int.dpF: Float
    get() = kitDpF

fun getDpI(dp: Int): Int = kitGetDpI(dp)

@JvmName("toDpI")
fun Int.getDpI(): Int = kitGetDpI(this)
