package com.calberio.core.util.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Builds a list adapter of [I] from row types, in the order they are added: the first row type
 * whose match accepts an item shows it. Lists are diffed on a background thread by [diffCallback].
 */
class AdapterBuilder<I> {
    private lateinit var diffCallback: DiffUtil.ItemCallback<I>
    private val rows = mutableListOf<AdapterDelegateBuilder<*, I, *>>()

    fun diffCallback(callback: DiffUtil.ItemCallback<I>) {
        diffCallback = callback
    }

    fun withView(row: AdapterDelegateBuilder<out Any?, I, out ViewBinding>) {
        rows += row
    }

    fun withDataView(row: AdapterDelegateDataBuilder<out Any?, I, *>) {
        rows += row
    }

    fun build(inflater: LayoutInflater): AsyncListDifferDelegationAdapter<I> {
        val manager = AdapterDelegatesManager<List<I>>()
        rows.forEach { manager.addDelegate(it.build(inflater)) }
        return AsyncListDifferDelegationAdapter(diffCallback, manager)
    }
}
