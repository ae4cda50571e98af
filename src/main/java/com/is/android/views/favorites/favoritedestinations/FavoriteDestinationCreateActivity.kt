/*
 * One form serves two modes, chosen by whether the intent carries a favourite id. Without an id,
 * the address field opens MapSelectPOIActivity, and the chosen place comes back as an EventBus
 * event that onEvent stores. Validation then builds a new FavoritePlaceRequest from that place,
 * the picked icon and the order extra. With an id, the view model loads the favourite into the
 * form, a delete menu item removes it, and validation sends the favourite with the newly picked
 * icon. Each success ends in done, which sets the result and closes the activity.
 */
package com.`is`.android.views.favorites.favoritedestinations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.calberio.sdk.data.commons.Status
import com.`is`.android.R
import com.`is`.android.databinding.FavoriteFormActivityBinding
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.domain.network.location.Place
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.tools.Tools
import com.`is`.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationCreateActivityViewModel
import com.`is`.android.views.mapselectpoints.MapSelectPOIActivity
import de.greenrobot.event.EventBus

/**
 * Adds a favourite place (the place that the address field's search picks, with its icon), or edits one
 * (its icon) or removes it. Answers FavoriteDestinationListFragment.RESULT_OK when the favourites changed.
 */
class FavoriteDestinationCreateActivity : AppCompatActivity(), IFavoriteIconSelected {
    private lateinit var binding: FavoriteFormActivityBinding
    private lateinit var viewModel: FavoriteDestinationCreateActivityViewModel
    private var place: Place? = null
    private var favorite: IFavoritePlace<*>? = null
    /**
     * Read from the intent on every access; null means add mode.
     */
    private val favoriteId get() = intent.getStringExtra(EXTRA_FAVORITE_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavoriteFormActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Tools.configureToolbar(this, R.id.toolbar)
        viewModel = ViewModelProvider(this).get(FavoriteDestinationCreateActivityViewModel::class.java)
        // Icon choices from the picker come back here to update the preview image.
        binding.favoritesIcons.setListener(this)
        viewModel.isLoading.observe(this) { binding.progressBar.isVisible = it }
        // Only adding reports through these two observers; update and remove answer through the
        // LiveData each call returns.
        viewModel.addFavoriteSuccess.observe(this) { done() }
        viewModel.addFavoriteError.observe(this) { Tools.toast(this, getString(R.string.err_add_favorite)) }
        val id = favoriteId
        if (id == null) {
            // Only add mode registers for EventBus, since only that mode expects a picked place to
            // come back.
            EventBus.getDefault().register(this)
            binding.adresse.setOnClickListener {
                // The resource id tells the picker which field asked. The place cannot come back
                // as an activity result because startActivity is used, so it arrives through
                // onEvent.
                startActivity(Intent(this, MapSelectPOIActivity::class.java).putExtra("intent_id_res", R.id.adresse))
            }
        } else {
            // Loaded data fills the form and is kept in favorite for validate; a resource without
            // data leaves the form as it was.
            viewModel.getFavorite(id).observe(this) { resource -> resource.data?.let { show(it) } }
            binding.toolbar.menu.add(R.string.delete).setOnMenuItemClickListener {
                // The activity closes only on SUCCESS; any other status leaves it open with no
                // message.
                viewModel.removeFavorite(id).observe(this) { if (it.status == Status.SUCCESS) done() }
                true
            }
        }
        binding.buttonValid.setOnClickListener { validate() }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun show(favorite: IFavoritePlace<*>) {
        this.favorite = favorite
        binding.adresse.text = favorite.addressName
        binding.imageView.setImageResource(FavoritesFactory.getDisplayIcon(favorite.picto))
        binding.favoritesIcons.select(favorite.picto)
        binding.favoritesIcons.updateLayout(favorite.picto)
    }

    override fun onFavoriteIconSelected(icon: FavoritePlace.Icon) {
        binding.favoritesIcons.updateLayout(icon)
        binding.imageView.setImageResource(FavoritesFactory.getDisplayIcon(icon))
    }

    fun onEvent(event: MapSelectPOIActivity.MapSelectPOIEvent) {
        // A picked place replaces any earlier one.
        place = event.poiSelected.data
        binding.adresse.text = place?.displayName
    }

    private fun validate() {
        val icon = binding.favoritesIcons.typeFavoriteSelected
        val id = favoriteId
        // An edit needs both the id and a loaded FavoritePlace. Until the load finishes, validate
        // falls through to the add path below. There no place was picked, so it only shows the
        // error toast.
        val edited = favorite as? FavoritePlace
        if (id != null && edited != null) {
            // The request is built from the stored favourite, with only picto overwritten here.
            val request = FavoritePlaceRequest.buildFrom(edited).apply { picto = icon }
            viewModel.updateFavoritePlace(request, id).observe(this) { if (it.status == Status.SUCCESS) done() }
            return
        }
        // With no picked place nothing is sent, and the user sees the add error.
        val picked = place ?: return Tools.toast(this, getString(R.string.err_add_favorite))
        // The place's type text is compared with the ISPlace.Type names, ignoring case, so
        // "address" matches ADDRESS. Null or unknown text falls back to ADDRESS.
        val type = ISPlace.Type.values().firstOrNull { it.name.equals(picked.type, true) } ?: ISPlace.Type.ADDRESS
        // The order extra becomes 0 when the intent carries none.
        viewModel.addFavoritePlace(
            FavoritePlaceRequest(picked.id, type, picked.displayName, icon,
                ISAddress(picked.name, picked.city, picked.postCode, picked.lat, picked.lon), intent.getIntExtra(EXTRA_ORDER, 0))
        )
    }

    private fun done() {
        setResult(FavoriteDestinationListFragment.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_ORDER = "favorite_order"
        private const val EXTRA_FAVORITE_ID = "favorite_id"

        /** Adds a favourite place at [order]. */
        @JvmStatic
        fun getIntent(context: Context?, order: Int) = Intent(context, FavoriteDestinationCreateActivity::class.java).putExtra(EXTRA_ORDER, order)

        /** Edits the favourite place [favoriteId]. */
        @JvmStatic
        fun getIntent(context: Context?, favoriteId: String) = Intent(context, FavoriteDestinationCreateActivity::class.java).putExtra(EXTRA_FAVORITE_ID, favoriteId)
    }
}
