/*
 * Fans each log call out to every tree planted so far, with an android.util.Log priority. Trees
 * are only ever added, and the list is guarded by its own lock.
 */
package com.calberio.log

import android.util.Log

/** Logging facade: every message goes to each planted tree. */
object Timber {
    abstract class Tree {
        abstract fun log(priority: Int, message: String?, t: Throwable?)
    }

    private val trees = mutableListOf<Tree>()

    @JvmStatic fun plant(tree: Tree) { synchronized(trees) { trees.add(tree) } }

    private fun log(priority: Int, message: String?, t: Throwable?) =
        synchronized(trees) { trees.toList() }.forEach { it.log(priority, message, t) }

    @JvmStatic fun v(message: String?) = log(Log.VERBOSE, message, null)
    @JvmStatic fun d(message: String?) = log(Log.DEBUG, message, null)
    @JvmStatic fun d(t: Throwable) = log(Log.DEBUG, null, t)
    /** [message] formatted with [args] (String.format). */
    @JvmStatic fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, message?.let { String.format(it, *args) }, null)
    @JvmStatic fun i(message: String?) = log(Log.INFO, message, null)
    @JvmStatic @JvmOverloads fun w(t: Throwable, message: String? = null) = log(Log.WARN, message, t)
    @JvmStatic @JvmOverloads fun e(t: Throwable, message: String? = null) = log(Log.ERROR, message, t)
    @JvmStatic fun e(message: String?) = log(Log.ERROR, message, null)
}
