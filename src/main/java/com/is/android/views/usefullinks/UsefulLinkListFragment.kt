/*
 * Shows the current network's useful links in a vertical list and opens each one in a web view
 * screen when it is tapped. The view is inflated with a linear layout manager. Once a view
 * lifecycle owner exists, a coroutine in its scope fetches the links for the network id from the
 * injected service. On success it sets an adapter over them, and a failure is only logged, which
 * leaves the list empty. The adapter binds each link into a row and starts the web view activity
 * with the link's title and URL.
 */
package com.`is`.android.views.usefullinks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.databinding.UsefulLinkItemListBinding
import com.`is`.android.databinding.UsefulLinkListFragmentBinding
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The menu's useful links: the network's web pages, each opened in the app on a tap. */
class UsefulLinkListFragment : NavigationFragment() {
    private val service: UsefulLinkService by inject()
    private val networkManager: AppNetworkManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UsefulLinkListFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        // Fetching in the view lifecycle's scope cancels the request when that view is destroyed,
        // so the result is never set on a dead binding.
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            owner?.lifecycleScope?.launch {
                runCatching { service.getUsefulLinks(networkManager.id).usefulLinks }
                    .onSuccess { binding.recyclerView.adapter = Adapter(it) }
                    .onFailure(Timber::w)
            }
        }
        return binding.root
    }

    private class Holder(val binding: UsefulLinkItemListBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class Adapter(private val links: List<UsefulLink>) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = links.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(UsefulLinkItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val link = links[position]
            holder.binding.data = link
            // Executing the bindings at once puts the link into the row during this bind rather
            // than on a later frame.
            holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(context, BaseContentWebViewActivity::class.java)
                        .putExtra(BaseContentWebViewActivity.INTENT_TITLE, link.title)
                        .putExtra(BaseContentWebViewActivity.INTENT_HTML, link.url)
                )
            }
        }
    }
}
