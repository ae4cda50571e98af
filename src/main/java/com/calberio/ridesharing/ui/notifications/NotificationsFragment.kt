/*
 * Lists notifications from the view model, with pull-to-refresh and a toolbar action that reads
 * them all. registerUI wires the screen: the refresh gesture fetches, the loading flag drives the
 * spinner, and each new list goes to a ListAdapter that diffs it against the previous one. Rows
 * report taps and bin clicks with the notification they were bound to.
 */
package com.calberio.ridesharing.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.util.CoreDataFragment
import com.calberio.ridesharing.R
import com.calberio.ridesharing.databinding.NotificationListItemLayoutBinding
import com.calberio.ridesharing.databinding.NotificationsFragmentBinding
import com.`is`.android.domain.notification.Notification
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The ride-sharing notifications tab: pulled to refresh; a row is read when tapped and archived with its bin; the toolbar's option reads them all. */
class NotificationsFragment :
    CoreDataFragment<NotificationsFragmentBinding, NotificationViewModel>(R.layout.notifications_fragment) {

    override val viewModel: NotificationViewModel by viewModel()

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.navigation_notification))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.notifications_menu, menu)

    /**
     * Returns true to mark read_all as consumed; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.read_all) true.also { viewModel.readNotifications() } else super.onOptionsItemSelected(item)

    override fun NotificationViewModel.registerUI() {
        val adapter = NotificationAdapter(::readNotification, ::archiveNotification)
        binding.notificationsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.notificationsRecycler.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { fetchNotification() }
        isLoading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it }
        notificationsLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Shown exactly when the submitted list is empty.
            binding.emptyNotificationsTextView.isVisible = it.isEmpty()
        }
    }

    private class NotificationAdapter(
        private val onRead: (Notification) -> Unit,
        private val onArchive: (Notification) -> Unit
    ) : ListAdapter<Notification, NotificationAdapter.Holder>(Diff) {

        class Holder(val binding: NotificationListItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(NotificationListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val notification = getItem(position)
            /**
             * executePendingBindings applies the new data now rather than on the next frame, so a
             * recycled row doesn't briefly show the previous notification.
             */
            holder.binding.data = notification
            holder.binding.executePendingBindings()
            /**
             * Both listeners capture the notification bound here, so a tap reports the row's item
             * as of its last bind.
             */
            holder.binding.root.setOnClickListener { onRead(notification) }
            holder.binding.trash.setOnClickListener { onArchive(notification) }
        }
    }

    /** The view model puts a changed notification in the list as a new instance. */
    private object Diff : DiffUtil.ItemCallback<Notification>() {
        /**
         * Rows match by id, and their contents count as unchanged only for the same instance.
         * Example: id 7 kept as the same object is left alone, while a new object with id 7 is
         * rebound even if its fields are equal.
         */
        override fun areItemsTheSame(old: Notification, new: Notification) = old.id == new.id
        override fun areContentsTheSame(old: Notification, new: Notification) = old === new
    }
}
