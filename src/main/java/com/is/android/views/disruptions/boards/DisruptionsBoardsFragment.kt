/*
 * Shows the network's disrupted lines in a vertical list whose rows open a line's disruptions, fed
 * by DisruptionsBoardsViewModel. The binding is inflated in onCreateView and wired in
 * onViewCreated. A list observer hides the error text and replaces every row. An error observer
 * fills the same text view with an icon above a message. refresh runs each time the view is
 * created, so the data is fetched again after every view recreation.
 */
package com.`is`.android.views.disruptions.boards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.sdk.result.EventObserver
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.databinding.DisruptionsBoardsFragmentBinding
import com.`is`.android.views.disruptions.states.adapterdelegates.DisruptionsStatesFavLineDisruptionsAdapterDelegate
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesAdapterInterface
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The menu's disruptions: the disrupted lines of the network; a line opens its disruptions. */
class DisruptionsBoardsFragment : NavigationFragment() {
    private val viewModel: DisruptionsBoardsViewModel by viewModel()
    private lateinit var binding: DisruptionsBoardsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DisruptionsBoardsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ListDelegationAdapter<List<DisruptionsStatesAdapterInterface>>(
            DisruptionsStatesFavLineDisruptionsAdapterDelegate(requireActivity())
        )
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val error = binding.errorMessage
        viewModel.lines.observe(viewLifecycleOwner) {
            error.visibility = View.GONE
            adapter.items = it
            // All items are replaced, so every row is redrawn.
            adapter.notifyDataSetChanged()
        }
        viewModel.onError.observe(viewLifecycleOwner, EventObserver { (icon, message) ->
            error.setText(message)
            // The icon sits above the message; a 0 leaves that side without a drawable.
            error.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            error.visibility = View.VISIBLE
        })
        viewModel.refresh()
    }
}
