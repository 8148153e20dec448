package io.brasarel.app.test

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.TestFragmentBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class TestFragment : Fragment(R.layout.test_fragment) {
    val binding by viewBinding(TestFragmentBinding::bind)
    val vm by viewModels<TestViewModel>()
    private var collectJob: Job? = null

    override fun onStart() {
        super.onStart()
        // A new collector first receives the current pair from the StateFlow, so the views fill at
        // once. Collection pauses while the view lifecycle is below STARTED.
        collectJob?.cancel()
        collectJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.data.collectLatest {
                binding.title.text = it.first
                binding.subtitle.text = it.second
            }
        }
    }
}
