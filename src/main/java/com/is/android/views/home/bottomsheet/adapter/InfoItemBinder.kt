/*
 * Binds an info card. The description HTML is rendered with tappable links and images fetched
 * through a Glide-based image getter. The container is clickable only when the item has a link,
 * and the icon is chosen from the info type. Card options are applied last. Payloads are ignored,
 * so every call rebinds the whole card.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.databinding.HomeBottomSheetItemInfoBinding
import com.`is`.android.helper.GlideImageGetterHelper
import com.`is`.android.tools.Tools

object InfoItemBinder : Function3<Info, HomeBottomSheetItemInfoBinding, List<Any>, Unit> {
    override fun invoke(itemModel: Info, binding: HomeBottomSheetItemInfoBinding, payloads: List<Any>) {

        binding.data = itemModel

        val ctx = binding.root.context
        // A new image getter is created on each bind, with the description view passed in as its
        // target.
        val imageGetter = GlideImageGetterHelper(ctx, binding.description)

        binding.description.setLinkTextColor(Tools.color(com.`is`.android.R.color.networkPrimaryColor))
        // LinkMovementMethod makes the URL spans in the rendered HTML respond to taps; the link
        // colour is set just before, so links use the network primary colour.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        // A null description sets the text to null, which clears text left over from a previous
        // item. Legacy mode separates block elements with blank lines.
        binding.description.text = itemModel.description?.let {
            HtmlCompat.fromHtml(
                it,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                imageGetter,
                null
            )
        }

        // Only the clickable flag is set here; this binder attaches no click listener.
        binding.itemContainer.isClickable = itemModel.link != null
        // A null type clears the icon, so a reused view shows no leftover icon.
        itemModel.type?.let {
            binding.icon.setImageResource(
                when (it) {
                    Info.Type.IMPORTANT -> com.`is`.android.R.drawable.ic_alert_orange_24dp
                    Info.Type.INFO -> com.`is`.android.R.drawable.ic_info_black_24dp
                    Info.Type.QUESTION -> com.`is`.android.R.drawable.ic_banner_circle_question_24dp
                    Info.Type.CHECK -> com.`is`.android.R.drawable.ic_banner_circle_check_24dp
                    Info.Type.CONE -> com.`is`.android.R.drawable.ic_banner_circle_cone_24dp
                }
            )
        } ?: binding.icon.setImageDrawable(null)

        if (itemModel.cardOptions != null) {
            itemModel.cardOptions!!.applyOptionsToView(binding.itemContainer)
        }
    }
}
