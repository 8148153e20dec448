package io.brasarel.sdk.data.db

import java.util.Date

class BaseConverters {
    /**
     * Dates are stored as milliseconds since the epoch.
     */
    class DateConverter {
        fun to(date: Date): Long = date.time
        fun from(value: Long): Date = Date(value)
    }
}
