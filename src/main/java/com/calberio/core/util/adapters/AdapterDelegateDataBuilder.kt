package com.calberio.core.util.adapters

import androidx.databinding.ViewDataBinding
import com.calberio.core.BR

/** The description of a data-bound row type of a list of [I]: its items of type [T] shown by a [B], bound as its `data`. */
class AdapterDelegateDataBuilder<T, I, B : ViewDataBinding> : AdapterDelegateBuilder<T, I, B>() {
    override fun bind(item: T, binding: B, payloads: List<Any>) {
        binding.setVariable(BR.data, item)
        super.bind(item, binding, payloads)
    }
}
