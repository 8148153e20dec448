/*
 * Shows the view model's pair of strings in two text views and re-renders whenever the flow emits
 * while the view is at least started.
 */
package io.brasarel.app.test

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import io.brasarel.app.R
import io.brasarel.app.databinding.TestFragmentBinding
import kotlinx.coroutines.flow.collectLatest

class TestFragment : Fragment(R.layout.test_fragment) {
    val binding by viewBinding(TestFragmentBinding::bind)
    val vm by viewModels<TestViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so collection pauses below started and ends when the view is
        // destroyed, keeping binding access valid.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vm.data.collectLatest {
                binding.title.text = it.first
                binding.subtitle.text = it.second
            }
        }
    }
}
