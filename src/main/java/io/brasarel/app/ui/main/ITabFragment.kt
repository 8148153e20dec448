package io.brasarel.app.ui.main

import io.brasarel.app.v2.presentation.ui.main.IMainTab

/** The tabs of io.brasarel.app.ui.main name the main screen's tab type so. */
typealias ITabFragment = IMainTab
