/*
 * Loads the news to show once, when the view model is created, and publishes it to `singleNews` as
 * Valid, or as Invalid when there is none. The news is recorded as shown in the preferences before
 * the value is posted.
 */
package com.`is`.android.views.launchnews

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.`is`.android.data.launchnews.LaunchNewsRemoteDataSource
import com.`is`.android.data.launchnews.model.LaunchNews
import com.`is`.android.data.remote.InstantCoreEntity
import kotlinx.coroutines.launch

/** The news to show now, counted as shown once it is loaded. */
class LaunchNewsViewModel(private val dataSource: LaunchNewsRemoteDataSource, private val prefs: SharedPreferences) : ViewModel() {
    private val _singleNews = MutableLiveData<InstantCoreEntity<LaunchNews>>()
    val singleNews: LiveData<InstantCoreEntity<LaunchNews>> = _singleNews

    init {
        viewModelScope.launch {
            val news = dataSource.getNewsToShow(prefs)
            // `setShown` only runs when there is news, and it finishes before observers get the
            // value.
            news?.let { dataSource.setShown(prefs, it) }
            // No news becomes Invalid, so observers get a value in both cases once the load
            // finishes.
            _singleNews.value = news?.let { InstantCoreEntity.Valid(it) } ?: InstantCoreEntity.Invalid
        }
    }
}
