/*
 * Maps each list a flow emits element by element, keeping order and size.
 */
package io.brasarel.base.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <IN, OUT> Flow<List<IN>>.mapEach(block: (IN) -> OUT): Flow<List<OUT>> {
    return map { list -> list.map(block) }
}
