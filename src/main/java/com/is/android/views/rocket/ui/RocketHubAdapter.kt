/*
 * Builds the hub's RecyclerView adapter from adapter-delegates, one delegate per row kind,
 * followed by any extra delegates the caller passes in. Lists are diffed off the main thread
 * through RocketHubDiffCallback. Each horizontal row owns a nested adapter of average cards that
 * shares the same onItemClicked. A tap on a clickable header, a big card or a nested card
 * therefore reaches one callback with the tapped item.
 */
package com.`is`.android.views.rocket.ui

import androidx.recyclerview.widget.DiffUtil
import com.calberio.core.feature.rocket.CardItem
import com.calberio.core.feature.rocket.ClickableHeaderItem
import com.calberio.core.feature.rocket.DefaultItem
import com.calberio.core.feature.rocket.HeaderItem
import com.calberio.core.feature.rocket.HorizontalRecyclerItem
import com.calberio.core.feature.rocket.RocketHubItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.`is`.android.databinding.RocketCardBigItemBinding
import com.`is`.android.databinding.RocketClickableHeaderItemBinding
import com.`is`.android.databinding.RocketDefaultItemBinding
import com.`is`.android.databinding.RocketHeaderItemBinding
import com.`is`.android.databinding.RocketHorizontalRecyclerItemBinding

/** The hub's rows, each kind by its inflater and binder; a tap on a row with an action goes to [onItemClicked]. */
fun rocketHubAdapter(
    onItemClicked: (RocketHubItem) -> Unit,
    vararg delegates: AdapterDelegate<List<RocketHubItem>>
) = AsyncListDifferDelegationAdapter(
    RocketHubDiffCallback,
    adapterDelegateViewBinding<HeaderItem, RocketHubItem, RocketHeaderItemBinding>(HeaderInflater, block = HeaderDelegateSetup),
    adapterDelegateViewBinding<ClickableHeaderItem, RocketHubItem, RocketClickableHeaderItemBinding>(ClickableHeaderInflater) {
        // Only the more-info zone of a clickable header reacts, not the whole row; item is read at
        // tap time, so it is whichever item is bound then.
        binding.moreInfoClickZone.setOnClickListener { onItemClicked(item) }
        // The binder runs on every bind, while the listener above is set once, when the holder is
        // created.
        bind(ClickableHeaderBinder(this))
    },
    adapterDelegateViewBinding<CardItem.Big, RocketHubItem, RocketCardBigItemBinding>({ inflater, root -> RocketCardBigItemBinding.inflate(inflater, root, false) }) {
        // The whole big card is the tap target.
        binding.rootView.setOnClickListener { onItemClicked(item) }
        // Fills the big card's views through CardBigBinder on each bind.
        bind(CardBigBinder(this))
    },
    adapterDelegateViewBinding<HorizontalRecyclerItem, RocketHubItem, RocketHorizontalRecyclerItemBinding>(HorizontalScrollInflater) {
        // Each horizontal holder gets its own nested adapter, which the binder fills with the
        // row's cards.
        bind(HorizontalScrollBinder(this, averageCardsAdapter(onItemClicked)))
    },
    *delegates
)

/** A horizontal row's cards, shown as default rows. */
private fun averageCardsAdapter(onItemClicked: (RocketHubItem) -> Unit) = AsyncListDifferDelegationAdapter(
    object : DiffUtil.ItemCallback<Any>() {
        // The nested list is typed Any, so each comparison casts to RocketHubItem and reuses the
        // hub's own diff rules; any other element would throw ClassCastException.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = RocketHubDiffCallback.areItemsTheSame(oldItem as RocketHubItem, newItem as RocketHubItem)
        // Contents are compared by the same RocketHubDiffCallback as the outer list.
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = RocketHubDiffCallback.areContentsTheSame(oldItem as RocketHubItem, newItem as RocketHubItem)
    },
    adapterDelegateViewBinding<DefaultItem, Any, RocketDefaultItemBinding>(DefaultInflater, on = { item, _, _ -> item is CardItem.Average }) {
        // The cast holds because this delegate only accepts CardItem.Average items.
        binding.root.setOnClickListener { onItemClicked(item as RocketHubItem) }
        // Fills the card's default row views through DefaultBinder on each bind.
        bind(DefaultBinder(this))
    }
)
