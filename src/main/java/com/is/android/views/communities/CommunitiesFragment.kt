/*
 * Lists community names in a ListView built in code. The rows come from a flow of communities
 * collected on the view's lifecycle scope. Each emission replaces the adapter and the click
 * listener together, so a tapped index refers to the list it was shown from. A tap stores that
 * community's id for the user and then goes back.
 */
package com.`is`.android.views.communities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import com.calberio.ridesharing.domain.GetCommunitiesUseCase
import com.calberio.sdk.feature.auth.UserRepository
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The ride-sharing communities, by name, as the profile's communities button opens them; a tap chooses one for the user. */
class CommunitiesFragment : NavigationFragment() {
    private val communities: GetCommunitiesUseCase by inject()
    private val users: UserRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).also { list ->
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // Collection lasts until the view is destroyed, and each new list of
                    // communities rebuilds the rows.
                    communities().collect { all ->
                        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, all.map { c -> c.name })
                        // setCommunityId finishes before popBack runs, so the screen closes only
                        // after the store returns. The job runs on the view's scope, so it is
                        // cancelled if the view goes first.
                        list.setOnItemClickListener { _, _, i, _ -> owner.lifecycleScope.launch { users.setCommunityId(all[i].id); findNavController().popBack() } }
                    }
                }
            }
        }
}
