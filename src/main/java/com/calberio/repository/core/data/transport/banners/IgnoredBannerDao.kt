package com.calberio.repository.core.data.transport.banners

import androidx.room.Dao

@Dao
interface IgnoredBannerDao
