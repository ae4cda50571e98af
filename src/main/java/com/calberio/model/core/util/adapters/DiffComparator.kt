package com.calberio.model.core.util.adapters

/** An entry of a diffed list: whether a new entry stands for the same one, and whether its content is unchanged. */
interface DiffComparator<T> {
    fun isTheSameAs(newItem: T): Boolean

    fun hasTheSameContentAs(newItem: T): Boolean
}
