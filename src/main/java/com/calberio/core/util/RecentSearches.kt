package com.calberio.core.util

import android.content.Context
import com.calberio.model.search.data.SearchPlace
import com.google.gson.Gson

/** The places the user last searched, kept as JSON in the search feature's preferences. */
class RecentSearches(context: Context) {
    private val preferences = context.getSharedPreferences("search_recent_items", Context.MODE_PRIVATE)

    var items: List<SearchPlace>
        get() = preferences.getString(ITEMS, null)?.let { Gson().fromJson(it, Array<SearchPlace>::class.java).toList() }.orEmpty()
        set(value) = preferences.edit().putString(ITEMS, Gson().toJson(value)).apply()

    private companion object {
        const val ITEMS = "items"
    }
}
