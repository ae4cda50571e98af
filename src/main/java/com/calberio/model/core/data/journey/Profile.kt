package com.calberio.model.core.data.journey

/** Walking or cycling speed profile of a trip planner. */
enum class Profile { NORMAL }
