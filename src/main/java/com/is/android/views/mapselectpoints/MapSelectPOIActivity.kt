package com.`is`.android.views.mapselectpoints

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.log.Timber
import com.calberio.search.data.place.model.SearchItem
import com.calberio.search.ui.searchAdapter
import com.calberio.search.ui.toSearchItem
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.poi.POI
import de.greenrobot.event.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picks a place for the field whose view id came in intent_id_res: the network's places whose name holds
 * what the user types (the map host can't run here), in the search's place rows. The choice is posted on the EventBus.
 */
class MapSelectPOIActivity : AppCompatActivity() {
    private var places = emptyList<Place>()
    private val adapter: AsyncListDifferDelegationAdapter<SearchItem> by lazy {
        searchAdapter(this, { item ->
            EventBus.getDefault().post(MapSelectPOIEvent(intent.getIntExtra("intent_id_res", 0), POI(places[adapter.items.indexOf(item)])))
            finish()
        }, {}, {})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_select_poi_activity)
        title = intent.getStringExtra("intent_name_fav")
        val search = findViewById<EditText>(R.id.map_select_search)
        findViewById<RecyclerView>(R.id.map_select_results).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        search.doAfterTextChanged { text ->
            val query = text.toString()
            Contents.get().instantServicev3.getPlaces(query).enqueue(object : Callback<List<Place>> {
                override fun onResponse(call: Call<List<Place>>, response: Response<List<Place>>) {
                    if (search.text.toString() != query) return
                    places = response.body().orEmpty()
                    adapter.items = places.map { it.toSearchItem() }
                }

                override fun onFailure(call: Call<List<Place>>, t: Throwable) {
                    Timber.e(t)
                }
            })
        }
        (intent.getSerializableExtra("intent_poi_selected") as POI?)?.let { search.setText(it.data.displayName) }
    }

    /** The place picked for the field [idRes], posted on the EventBus. */
    class MapSelectPOIEvent(val idRes: Int, val poiSelected: POI)
}
