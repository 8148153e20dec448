/*
 * Navigates a fragment to a request through its NavController. If that call throws, it starts
 * MainActivity with the request's URI instead.
 */
@file:JvmName("DeeplinksKt")

package io.brasarel.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import io.brasarel.app.MainActivity

@Deprecated("")
fun Fragment.navigate(request: NavDeepLinkRequest) {
    // This sits outside the try, so a detached fragment throws here instead of falling back.
    val context = requireContext()
    try {
        findNavController().navigate(request)
    } catch (e: Exception) {
        // No matching destination here: let MainActivity handle the deep link
        context.startActivity(
                Intent(context, MainActivity::class.java).apply {
                    data = request.uri
                }
        )
    }
}
