package io.brasarel.app.v2.presentation.ui.main

import io.brasarel.sdk.domain.entity.Channel
import kotlinx.coroutines.flow.FlowCollector

// Emits the first active channel together with whether more than one channel exists.
class MainViewModelMapNotNullCollector<T>(

	private val downstream: FlowCollector<Pair<Channel, Boolean>>

) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val list = value as List<Channel>
		// With no active channel nothing is emitted, so a list without one is dropped rather than
		// mapped to null.
		val activeChannel = list.find(Channel::active) ?: return
		// The flag counts every channel, active or not: a list of two channels with one active
		// gives true.
		downstream.emit(activeChannel to (list.size> 1))
	}
}
