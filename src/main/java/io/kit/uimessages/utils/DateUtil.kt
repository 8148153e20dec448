package io.kit.uimessages.utils

/**
 * The chat cells' date formatting is the app's one DateUtil.
 */
typealias DateUtil = io.kit.base.DateUtil
