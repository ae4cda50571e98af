package com.calberio.core.util.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The description of a row type of a list of [I]: the rows whose item matches [whenViewMatches]
 * (none without a match) are items of type [T], inflated by [bindBinding] into a [B], filled by
 * [bindLayout] on each bind and wired once by [bindEvents], which reads the row's current item
 * through its function.
 */
open class AdapterDelegateBuilder<T, I, B : ViewBinding> {
    private var binding: ((LayoutInflater, ViewGroup) -> B)? = null
    private var matcher: I.() -> Boolean = { false }
    private var layout: (T, B, List<Any>) -> Unit = { _, _, _ -> }
    private var events: (() -> T, B) -> Unit = { _, _ -> }

    fun bindBinding(binding: (LayoutInflater, ViewGroup) -> B) {
        this.binding = binding
    }

    fun whenViewMatches(matcher: I.() -> Boolean) {
        this.matcher = matcher
    }

    fun bindLayout(layout: (T, B, List<Any>) -> Unit) {
        this.layout = layout
    }

    fun bindEvents(events: (() -> T, B) -> Unit) {
        this.events = events
    }

    /** Shows [item] in its row's [binding]. */
    protected open fun bind(item: T, binding: B, payloads: List<Any>) = layout(item, binding, payloads)

    internal fun build(inflater: LayoutInflater): AdapterDelegate<List<I>> = object : AdapterDelegate<List<I>>() {
        override fun isForViewType(items: List<I>, position: Int): Boolean = items[position].matcher()

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val holder = Holder<T, B>(binding!!.invoke(inflater, parent))
            events({ holder.item!! }, holder.binding)
            return holder
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(items: List<I>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val row = holder as Holder<T, B>
            row.item = items[position] as T
            bind(row.item!!, row.binding, payloads)
        }
    }

    private class Holder<T, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        var item: T? = null
    }
}
