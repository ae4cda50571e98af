package com.calberio.core.util.adapters

import androidx.databinding.ViewDataBinding

/** The description of a data-bound row type of a list of [I]: its items of type [T] shown by a [B]. */
class AdapterDelegateDataBuilder<T, I, B : ViewDataBinding> : AdapterDelegateBuilder<T, I, B>()
