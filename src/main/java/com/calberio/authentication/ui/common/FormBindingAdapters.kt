package com.calberio.authentication.ui.common

import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.calberio.authentication.ui.common.views.FormItem
import com.google.android.material.textfield.TextInputLayout

/** What the account screens' bindings join: a field to its form item, the error text and the waiting view to their view model. */
object FormBindingAdapters {

    /** The field of [layout] shows [item] (hint, text, error) and writes what is typed into it. */
    @JvmStatic
    fun bindForm(layout: TextInputLayout, item: FormItem) {
        val input = layout.editText ?: return
        AuthenticationBindingAdaptor.setHint(layout, item.hint)
        if (input.text.toString() != item.data) input.setText(item.data)
        input.doAfterTextChanged { if (item.content.get() != it.toString()) item.content.set(it.toString()) }
        item.content.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (input.text.toString() != item.content.get()) input.setText(item.content.get())
            }
        })
        item.hasError.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                AuthenticationBindingAdaptor.setErrorMessage(layout, item.hasError.get())
            }
        })
    }

    @JvmStatic
    fun bindError(view: TextView, error: LiveData<AuthenticationError>, owner: LifecycleOwner?) {
        owner?.let { error.observe(it) { value -> AuthenticationBindingAdaptor.setInputMode(view, value) } }
    }

    @JvmStatic
    fun bindLoading(view: View, loading: LiveData<Boolean>, owner: LifecycleOwner?) {
        owner?.let { loading.observe(it) { value -> view.visibility = if (value) View.VISIBLE else View.GONE } }
    }
}
