package io.brasarel.app.cell

/**
 * The cells' view holder is the cycler library's.
 */
typealias CellVH = com.evtaza.cycler.CellVH
