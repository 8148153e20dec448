package io.kit.base.extentions

fun <K, V> Map<K, V>.each(block: (K, V) -> Unit) {
    forEach { (key, value) -> block(key, value) }
}

fun <A, B> List<Pair<A, B>>.each(block: (A, B) -> Unit) {
    forEach { (first, second) -> block(first, second) }
}

/**
 * The value for [key], or [default] when there is none.
 */
fun <K, V> Map<K, V>.get(key: K, default: V): V = this[key] ?: default
