package com.`is`.android.views.home.mapline

/** The repository of the lines the home map shows, one per network. */
class HomeMapLineRepository private constructor(val networkId: Int) {
    companion object {
        private val instances = HashMap<Int, HomeMapLineRepository>()

        @Synchronized
        fun getInstance(networkId: Int) = instances.getOrPut(networkId) { HomeMapLineRepository(networkId) }
    }
}
