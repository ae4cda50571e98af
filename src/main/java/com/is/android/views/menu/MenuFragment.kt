/*
 * Builds the menu tab as a single RecyclerView of ISMenuItem rows and reacts to taps on them.
 * onViewCreated first shows the list with no user. It then rebuilds the list each time the view
 * model's authenticatedUser emits, so the user row switches between the default and the signed-in
 * entry. show assembles the items in a fixed order, lets a subclass edit them through
 * applyNetworkModuleChanges, and hands a fresh Adapter to the list. The adapter's rows send clicks
 * to onItemClick, which tracks the item's tag and then either navigates to the item's fragment or
 * opens one of the network's contacts.
 */
package com.`is`.android.views.menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.sdk.models.menu.ISMenuItem
import com.calberio.tagmanager.TagManager
import com.`is`.android.Parameters
import com.`is`.android.R
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The menu tab: the user's row, the app's screens and the network's contact; an app changes the list in [applyNetworkModuleChanges]. */
open class MenuFragment : NavigationFragment() {
    private val viewModel: MenuViewModel by viewModel()
    private val tagManager: TagManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first pass with a null user fills the list before the view model answers; with
        // authentication, the row shows the default user entry until a user arrives.
        show(view as RecyclerView, null)
        // Each emission rebuilds the whole item list and replaces the adapter, not just the user
        // row.
        viewModel.authenticatedUser.observe(viewLifecycleOwner) { show(view, it) }
        // The load is requested only when the build has authentication, and only after the
        // observer above is registered.
        if (viewModel.hasAuthentication) viewModel.loadUser()
    }

    /**
     * Called last in show, on the list already built, so an override can add, remove or reorder
     * any entry; the default leaves the list as it is.
     */
    open fun MutableList<ISMenuItem>.applyNetworkModuleChanges() {}

    private fun show(list: RecyclerView, user: UserInfo.Default?) {
        val items = mutableListOf<ISMenuItem>().apply {
            // With authentication and a user the list starts with the connected-user row, with
            // authentication and no user it starts with the default-user row, and without
            // authentication there is no user row at all.
            if (viewModel.hasAuthentication) add(if (user != null) MenuItem.Primary.connectedUser else MenuItem.Primary.defaultUser)
            addAll(listOf(MenuItem.Primary.favorite, MenuItem.Primary.favoriteLines, MenuItem.Primary.plan, MenuItem.Primary.disruptions))
            if (Parameters.isRidesharingMode(requireContext())) add(MenuItem.Primary.ridesharing)
            addAll(listOf(MenuItem.Primary.settings, MenuItem.Primary.usefulLinks, MenuItem.Secondary.contact))
            applyNetworkModuleChanges()
        }
        // A new adapter each time, holding this list and this user.
        list.adapter = Adapter(items, user)
    }

    /**
     * The suppression covers the cast of fragmentClass to a Fragment class below.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onItemClick(item: ISMenuItem) {
        // The tag is tracked before the action, even when the action ends up opening nothing.
        item.mixPanelTag?.let { tagManager.track(it) }
        when (item.action) {
            // A null fragmentClass makes the tap do nothing beyond the tracking.
            ISMenuItem.Action.SWITCH_FRAGMENT -> item.fragmentClass?.let { findNavController().navigate(it.java as Class<out Fragment>) }
            // A single contact opens directly; otherwise a chooser lists the contacts' titles, and
            // an empty list still shows the dialog with its title and no choices.
            ISMenuItem.Action.CUSTOM_CONTACT -> viewModel.contacts.let { contacts ->
                if (contacts.size == 1) open(contacts[0])
                else AlertDialog.Builder(requireContext()).setTitle(R.string.menu_item_contact_us)
                    .setItems(contacts.map { it.title }.toTypedArray()) { _, which -> open(contacts[which]) }.show()
            }
        }
    }

    private fun open(contact: AppNetwork.Contact) {
        val intent = when (contact.type) {
            // The contact value goes into the mailto URI as is, without encoding.
            AppNetwork.ContactType.EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${contact.value}"))
            AppNetwork.ContactType.PHONE -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.value}"))
            // For web contacts the value must itself be a full URI.
            AppNetwork.ContactType.WEB -> Intent(Intent.ACTION_VIEW, Uri.parse(contact.value))
        }
        // When no app can handle the intent, the warning is only logged and the user sees nothing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
        }
    }

    /**
     * Inner, so that rows can reach the fragment's getString and onItemClick; the user is kept to
     * print its name on the connected-user row.
     */
    private inner class Adapter(private val items: List<ISMenuItem>, private val user: UserInfo.Default?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * The holder keeps no view references, so each bind looks its views up again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.menu_list_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<ImageView>(R.id.menu_item_icon).apply {
                // A missing icon is removed from the layout rather than left blank.
                visibility = if (item.iconId == null) View.GONE else View.VISIBLE
                item.iconId?.let { setImageResource(it) }
            }
            holder.itemView.findViewById<TextView>(R.id.menu_item_title).apply {
                // Only the connected-user row with a known user shows the user's full name; every
                // other row, and that row without a user, shows its title resource.
                text = if (item == MenuItem.Primary.connectedUser && user != null) user.fullName else getString(item.titleId)
                // Each item brings its own colour resource, which separates primary from secondary
                // entries.
                setTextColor(ContextCompat.getColor(context, item.titleColorId))
            }
            // The listener is replaced on every bind, so a recycled row always triggers the item
            // it now shows.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }
}
