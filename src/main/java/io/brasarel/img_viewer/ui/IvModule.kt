/*
 * Koin module that creates a new ImageViewerNavigatorImpl on each lookup.
 */
package io.brasarel.img_viewer.ui

import iot.tchop.img_viewer.api.ImageViewerNavigator
import org.koin.dsl.module

internal val IvModule = module {
    factory<ImageViewerNavigator> { ImageViewerNavigatorImpl() }
}
