package com.calberio.repository.core.util.database

import androidx.room.TypeConverter

/**
 * A type converter used for the database.
 * Stores a list of strings as a single '|' separated string.
 */
internal class StringListConverter {
    /**
     * An empty string yields one empty element, not an empty list.
     */
    @TypeConverter
    fun toStringList(strings: String): List<String> = strings.split('|')

    @TypeConverter
    fun toString(list: List<String>): String = list.joinToString("|")
}
