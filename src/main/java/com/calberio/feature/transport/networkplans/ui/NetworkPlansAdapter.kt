/*
 * Builds a RecyclerView adapter that shows NetworkPlan entries through three view-binding
 * delegates: an empty-result row, a group row and a single-plan row. An
 * AsyncListDifferDelegationAdapter diffs list updates with NetworkPlansItemDiff. Clicks on group
 * and plan rows go to the callbacks passed to networkPlansAdapter. Plan rows also bounce their
 * icon when tapped, and they swap between the icon and a downloading indicator according to the
 * item's downloading flag.
 */
package com.calberio.feature.transport.networkplans.ui

import android.view.ViewPropertyAnimator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.`is`.android.sharedextensions.asTimestampToDate
import com.calberio.feature.transport.R
import com.calberio.feature.transport.databinding.PlanGroupItemBinding
import com.calberio.feature.transport.databinding.PlanNoItemBinding
import com.calberio.feature.transport.databinding.PlanSingleItemBinding
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each delegate is typed to one NetworkPlan subtype, so each list element is rendered by the
 * delegate matching its class.
 */
fun networkPlansAdapter(
    onGroupItemClick: (NetworkPlan.GroupItem) -> Unit,
    onPlanItemClick: (NetworkPlan.PlanItem) -> Unit
): AsyncListDifferDelegationAdapter<NetworkPlan> =
    AsyncListDifferDelegationAdapter(
        NetworkPlansItemDiff(),
        noResultDelegate(),
        groupDelegate(onGroupItemClick),
        planDelegate(onPlanItemClick)
    )

fun noResultDelegate(): AdapterDelegate<List<NetworkPlan>> = adapterDelegateViewBinding<NetworkPlan.NoResult, NetworkPlan, PlanNoItemBinding>(
    { inflater, container -> PlanNoItemBinding.inflate(inflater, container, false) }
) {}

fun groupDelegate(
    onClickListener: (NetworkPlan.GroupItem) -> Unit
): AdapterDelegate<List<NetworkPlan>> = adapterDelegateViewBinding<NetworkPlan.GroupItem, NetworkPlan, PlanGroupItemBinding>(
    { inflater, container -> PlanGroupItemBinding.inflate(inflater, container, false) }
) {
    // The item is read when the click happens, so the callback gets the item most recently bound
    // to this holder rather than the one present at creation.
    val onClick = { onClickListener(item) }
    binding.root.setOnClickListener { onClick() }

    bind {
        binding.planGroupItemInfo.text =
            getString(
                R.string.plan_count,
                item.maps
                    .size
                    .toString()
            )
        // With a code, the name (or an empty string) and the code are formatted together. Without
        // a code, the bare name is shown, or an empty string when the name is null.
        binding
            .planGroupItemName
            .text =
            item.code?.let {
                getString(
                    R.string.plan_category_name_with_code,
                    item.name ?: "", it
                )
            } ?: item.name ?: ""
    }
}

fun planDelegate(
    onClickListener: (NetworkPlan.PlanItem) -> Unit
): AdapterDelegate<List<NetworkPlan>> = adapterDelegateViewBinding<NetworkPlan.PlanItem, NetworkPlan, PlanSingleItemBinding>(
    { inflater, container -> PlanSingleItemBinding.inflate(inflater, container, false) }
) {
    // This is kept per view holder so that a new tap cancels the bounce still running from an
    // earlier tap before starting another.
    var ongoingAnimation: ViewPropertyAnimator? = null

    // Short down-and-up bounce of the icon to acknowledge the tap
    val animateLoad = {
        ongoingAnimation?.cancel()

        ongoingAnimation =
            binding
                .planSingleItemDownloadOrView
                .animate()
                .translationYBy(10f)
                .setDuration(30)
                .withEndAction {
                    // The second 30 ms leg moves the icon back up by the same 10 pixels.
                    binding
                        .planSingleItemDownloadOrView
                        .animate()
                        .translationYBy(-10f)
                        .setDuration(30)
                }
    }

    binding.root.setOnClickListener {
        onClickListener(item)
        animateLoad()
    }

    bind {
        // Takes the text after the last dot of the URL. For example, "plan.pdf" gives "pdf", which
        // is shown as "PDF". A URL with no dot yields the whole URL.
        val format =
            item.plan.url.split(".").lastOrNull()
        // The size in MB is multiplied by 1000 and truncated. For example, 0.45 becomes 450 and
        // uses the kilobyte string, while 2.3 becomes 2300 and shows the original 2.3 with the
        // megabyte string. A null size falls back to R.string.empty.
        val size =
            (item.plan.sizeInMb
                ?.times(1000)
                ?.toInt())
                ?.let {
                    when (it) {
                        in 0..999 -> {
                            getString(
                                R.string.size_kilobytes,
                                it.toString()
                            )
                        }
                        else -> {
                            getString(
                                R.string.size_megabytes,
                                item.plan.sizeInMb!!
                            )
                        }
                    }
                } ?: getString(R.string.empty)
        // Formatted as full month name and year in the default locale. This is null when there is
        // no timestamp, and it is then dropped from the info line.
        val lastModification =
            item.plan.lastModifiedAt?.asTimestampToDate()?.let {
                SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(
                    it
                )
            }
        // The icon fades out first, and only after the fade ends is it hidden and the downloading
        // indicator shown.
        if (item.downloading) {
            binding.planSingleItemDownloadOrView.let { view ->
                view.animate()
                    .alpha(0f)
                    .withEndAction {
                        view.isGone = true
                        binding.planSingleItemDownloading.isVisible = true
                    }
            }
        } else {
            // Reverses the download state: the indicator is hidden and the icon made visible
            // again, then faded back to full opacity.
            binding.planSingleItemDownloading.isGone = true
            binding.planSingleItemDownloadOrView.apply {
                isVisible = true
                animate().alpha(1f)
            }
        }
        // The download icon is shown while no saved file name exists; otherwise the view icon is
        // shown.
        binding
            .planSingleItemDownloadOrView
            .setImageResource(
                when (item.plan.savedFileName) {
                    null -> {
                        R.drawable.ic_baseline_vertical_align_bottom_24
                    }
                    else -> {
                        R.drawable.ic_baseline_visibility_24
                    }
                }
            )
        // Null parts are dropped before joining with " - ". The size part always has a value
        // because of its fallback string.
        binding
            .planSingleItemInfo
            .text =
            listOfNotNull(
                format?.uppercase(Locale.getDefault()),
                size,
                lastModification
            ).joinToString(
                " - "
            )
        binding
            .planSingleItemName
            .text =
            item.plan.label
    }
}
