/*
 * Finds a menu item's view by id: first BottomNavigationMenuView among views(), then its first
 * BottomNavigationItemView with that item id, else null.
 */
package com.google.android.material.bottomnavigation

import android.annotation.SuppressLint
import android.view.View

import io.brasarel.app.utils.views

@SuppressLint("RestrictedApi")
fun BottomNavigationView.findMenuItemView(id: Int): View? {
  return views().firstOrNull{it is BottomNavigationMenuView}
    ?.let {
      it as BottomNavigationMenuView
      it.views().firstOrNull {
        it is BottomNavigationItemView && it.itemData?.itemId == id
      }
    }
}
