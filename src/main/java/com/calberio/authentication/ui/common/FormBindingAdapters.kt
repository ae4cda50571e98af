/*
 * Binding adapters that keep a text field, an error TextView and a loading view in step with form
 * items and LiveData. bindForm wires the field both ways: typing writes the item's content, and
 * changes to the content or the error flag flow back to the field while the layout is attached. A
 * weak map records each layout's watcher and attach listener, so binding the same layout again
 * first removes the old wiring.
 */
package com.calberio.authentication.ui.common

import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.calberio.authentication.ui.common.views.FormItem
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** What the account screens' bindings join: a field to its form item, the error text and the waiting view to their view model. */
object FormBindingAdapters {

    /**
     * Weak keys let an entry go once its layout is collected. The listener is held weakly as well.
     */
    private val formBindings = WeakHashMap<TextInputLayout, Pair<TextWatcher, WeakReference<View.OnAttachStateChangeListener>>>()

    /** The field of [layout] shows [item] (hint, text, error) and writes what is typed into it. */
    @JvmStatic
    fun bindForm(layout: TextInputLayout, item: FormItem) {
        val input = layout.editText ?: return
        formBindings.remove(layout)?.let { (oldWatcher, oldListener) ->
            input.removeTextChangedListener(oldWatcher)
            // Calling the detach handler removes the old item's callbacks even when the layout is
            // still attached.
            oldListener.get()?.let { layout.removeOnAttachStateChangeListener(it); it.onViewDetachedFromWindow(layout) }
        }
        AuthenticationBindingAdaptor.setHint(layout, item.hint)
        if (input.text.toString() != item.data) input.setText(item.data)
        // Example: the user types "ab". The content is not "ab", so it is set. contentCallback
        // then finds the field already reads "ab" and skips setText, which ends the loop.
        val watcher = input.doAfterTextChanged { if (item.content.get() != it.toString()) item.content.set(it.toString()) }
        val contentCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (input.text.toString() != item.content.get()) input.setText(item.content.get())
            }
        }
        val errorCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                AuthenticationBindingAdaptor.setErrorMessage(layout, item.hasError.get())
            }
        }
        // Callbacks sit on the item only while the layout is attached, so a detached view is
        // neither updated nor held through them.
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                item.content.addOnPropertyChangedCallback(contentCallback)
                item.hasError.addOnPropertyChangedCallback(errorCallback)
            }

            override fun onViewDetachedFromWindow(v: View) {
                item.content.removeOnPropertyChangedCallback(contentCallback)
                item.hasError.removeOnPropertyChangedCallback(errorCallback)
            }
        }
        layout.addOnAttachStateChangeListener(listener)
        // The attach listener only hears future attachments, so a layout that is already attached
        // is hooked up here.
        if (layout.isAttachedToWindow) listener.onViewAttachedToWindow(layout)
        formBindings[layout] = watcher to WeakReference(listener)
    }

    @JvmStatic
    fun bindError(view: TextView, error: LiveData<AuthenticationError>, owner: LifecycleOwner?) {
        owner?.let { error.observe(it) { value -> AuthenticationBindingAdaptor.setInputMode(view, value) } }
    }

    @JvmStatic
    fun bindLoading(view: View, loading: LiveData<Boolean>, owner: LifecycleOwner?) {
        // true shows the view; false sets it to GONE, which takes it out of the layout.
        owner?.let { loading.observe(it) { value -> view.visibility = if (value) View.VISIBLE else View.GONE } }
    }
}
