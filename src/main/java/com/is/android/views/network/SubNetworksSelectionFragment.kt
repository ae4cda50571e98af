package com.`is`.android.views.network

import com.ncapdevi.fragnav.NavigationFragment

/** The choice of sub-networks; this build's network has none (R.bool.has_sub_networks). */
class SubNetworksSelectionFragment : NavigationFragment()
