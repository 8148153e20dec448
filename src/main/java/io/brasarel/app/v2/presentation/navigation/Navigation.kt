/*
 * Lets a screen expose its title and reach its navigation controller.
 */
package io.brasarel.app.v2.presentation.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

interface Navigation{
    fun getScreenTitle(): String

    /**
     * The cast means a non-Fragment implementer fails with ClassCastException here.
     */
    fun findNavControllerCompat():NavController{
        return (this as Fragment).findNavController()
    }
}
