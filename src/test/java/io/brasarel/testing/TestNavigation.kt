/*
 * Builds a NavHostController for JVM tests whose graph holds bare destinations from a navigator
 * that does nothing. Each destination is reached by one deep link, so tests can check navigation
 * through currentDestination and back-stack arguments.
 */
package io.brasarel.testing

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

/**
 * addNavigator reads this annotation to get the navigator's name, and without it the call fails.
 */
@Navigator.Name("test")
class TestNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/**
 * A NavController over plain destinations, one per (id, deep link) pair; the first is the start.
 */
fun testNavController(context: Context, vararg destinations: Pair<Int, String>): NavHostController {
    val nav = NavHostController(context)
    nav.navigatorProvider.addNavigator(TestNavigator())
    val screens = nav.navigatorProvider.getNavigator(TestNavigator::class.java)
    val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
    destinations.forEach { (id, link) ->
        graph.addDestination(screens.createDestination().apply { this.id = id; addDeepLink(link) })
    }
    // The first pair's id becomes the start, so calling with no destinations throws
    // NoSuchElementException here.
    graph.setStartDestination(destinations.first().first)
    nav.setGraph(graph, null)
    return nav
}
