package io.kit.uimessages.custom

/**
 * A named aspect ratio; AspectRatioImageView takes only plain float ratios.
 */
class AspectRatio
