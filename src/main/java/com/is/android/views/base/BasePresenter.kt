package com.`is`.android.views.base

/** A view that a presenter drives. */
interface BaseView

/** Drives a [BaseView] between attachView and the view's pause. */
interface BasePresenter<V : BaseView> {
    fun onStart()
    fun onPause()
    fun onStop()
    fun attachView(view: V)
}
