/*
 * Lets Room store Date fields as epoch milliseconds and read them back; a null passes through as
 * null both ways.
 */
package converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converter: entity dates are stored as epoch milliseconds.
 */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
