/*
 * Shows one launch news item full screen with no toolbar, filled in when the view model's
 * singleNews emits a Valid entity; Invalid and other states leave the screen untouched. Once
 * filled, a 60-second timer closes the screen. The close button, a tap on the content or the
 * more-info button also end it, the last two opening a web view first. onDestroy cancels the
 * pending timer.
 */
package com.`is`.android.views.launchnews

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import coil.api.load
import com.calberio.core.util.CoreFragment
import com.`is`.android.R
import com.`is`.android.data.launchnews.model.LaunchNews
import com.`is`.android.data.remote.InstantCoreEntity
import com.`is`.android.databinding.LaunchNewsFragmentBinding
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.ncapdevi.fragnav.ToolbarOptions
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

class LaunchNewsFragment : CoreFragment<LaunchNewsFragmentBinding, LaunchNewsViewModel>() {

    /**
     * The handler runs on the main looper, so the delayed close pops the back stack on the UI
     * thread; runnable is the single instance that is both posted and later removed.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var runnable: Runnable = Runnable {
        close()
    }

    override val viewModel: LaunchNewsViewModel by viewModel()

    override fun hasToolbar(): ToolbarOptions {
        return ToolbarOptions(
                hide = true
        )
    }

    /**
     * Enter and pop-enter animations are 0 (none); leaving in either direction slides down.
     */
    override fun transactionOptions(): FragNavTransactionOptions {
        return FragNavTransactionOptions
                .Builder()
                .customAnimations(0, R.anim.slide_down, 0, R.anim.slide_down)
                .build()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the inflated binding in the base class field that registerUI reads back when the
        // news arrives.
        binding = LaunchNewsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun LaunchNewsViewModel.registerUI() {
        singleNews.observe(viewLifecycleOwner, Observer {
            val launchNewsFragment = this@LaunchNewsFragment
            when (it) {
                is InstantCoreEntity.Valid -> {
                    launchNewsFragment.binding?.let { binding ->
                        val launchNews = it.value

                        with(binding) {
                            // Making the title focusable in touch mode lets requestFocus take
                            // effect on touch devices, so focus starts on the title.
                            title.isFocusableInTouchMode = true
                            title.requestFocus()
                            launchNews.imageLink?.let { image ->
                                this.image.load(image.url)

                            }
                            title.text = launchNews.title
                            content.text = launchNews.text

                            // With a more-info link the button takes the link's text and opens the
                            // web view; without one it is hidden (GONE).
                            launchNews.moreInfoLink?.let {
                                several.text = it.text
                                several.setOnClickListener {
                                    launchNewsFragment.onMoreInfoClicked(launchNews)
                                }
                            } ?: run { several.visibility = View.GONE }

                            close.setOnClickListener {
                                launchNewsFragment.close()
                            }

                            // A tap anywhere on the root opens the web view when the news has a
                            // link, and otherwise closes the screen.
                            root.setOnClickListener {
                                launchNews.link?.let {
                                    launchNewsFragment.onMoreInfoClicked(launchNews)
                                } ?: launchNewsFragment.close()
                            }
                        }

                        // Closes the screen after 60000 ms (60 s); each Valid emission posts the
                        // runnable again, and onDestroy removes every pending post.
                        launchNewsFragment.handler?.postDelayed(launchNewsFragment.runnable, 60000)

                    }
                }
                is InstantCoreEntity.Invalid -> {
                    //nothing
                }
                else -> {
                    //nothing
                }
            }
        })
    }

    /**
     * Removing the callback first means the delayed close never fires after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        handler?.removeCallbacks(runnable)
        super.onDestroy()
    }

    fun close() {
        findNavController().popBack()
    }

    fun onMoreInfoClicked(launchNews: LaunchNews) {
        // Opens BaseContentWebViewActivity on the more-info URL inside the app (OPEN_EXTERNAL
        // false), then pops this screen.
        val intent = Intent(context, BaseContentWebViewActivity::class.java)
        intent.putExtra("INTENT_HTML", launchNews.moreInfoLink?.url)
        intent.putExtra("OPEN_EXTERNAL", false)
        startActivity(intent)
        close()
    }
}
