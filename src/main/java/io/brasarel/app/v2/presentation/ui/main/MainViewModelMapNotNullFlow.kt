/*
 * Wraps a flow of untyped values so that each collection runs them through
 * MainViewModelMapNotNullCollector, which emits pairs of the active channel and whether there is
 * more than one channel.
 */
package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainViewModelMapNotNullFlow(

	private val flow: Flow<Any?>

) : Flow<Pair<Channel, Boolean>> {
	override suspend fun collect(collector: FlowCollector<Pair<Channel, Boolean>>) {
		flow.collect(MainViewModelMapNotNullCollector(collector))
	}
}
