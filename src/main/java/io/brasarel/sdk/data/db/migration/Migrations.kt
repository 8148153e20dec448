package io.brasarel.sdk.data.db.migration

import androidx.room.migration.Migration

/**
 * Every upgrade step the app has, in version order.
 */
fun dbMigrations(): Array<Migration> = arrayOf(
    Migration1to2(), Migration5to6(), Migration6to7(), Migration7to8(), Migration8to9(), Migration9to10(),
    Migration10to11(), Migration12to13(), Migration13to14(), Migration14to15(), Migration15to16(),
    Migration16to17(), Migration17to18(), Migration20to21(),
)
