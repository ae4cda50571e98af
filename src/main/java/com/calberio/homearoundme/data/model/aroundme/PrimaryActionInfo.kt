package com.calberio.homearoundme.data.model.aroundme

import com.calberio.model.core.data.action.Action

/** The main action the detail view offers on the shown item. */
data class PrimaryActionInfo(val action: Action)
