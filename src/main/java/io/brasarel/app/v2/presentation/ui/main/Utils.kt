/*
 * Adds a helper that copies a bottom navigation menu's items into a list.
 */
package io.brasarel.app.v2.presentation.ui.main

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.getItems(): List<MenuItem> = MutableList(menu.size()) { menu.getItem(it) }
