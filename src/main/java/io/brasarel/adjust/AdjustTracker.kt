package io.brasarel.adjust

/**
 * Stand-in for the attribution tracker (an outside ad-attribution service that this build does
 * not talk to). Analytics holds one but calls nothing on it.
 */
class AdjustTracker
