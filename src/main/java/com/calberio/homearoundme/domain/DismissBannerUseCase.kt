/*
 * Passes the banner id straight to the banners repository's dismiss call, adding no checks or
 * mapping.
 */
package com.calberio.homearoundme.domain

import com.calberio.repository.core.data.transport.banners.BannersRepository

class DismissBannerUseCase(private val bannersRepository: BannersRepository) {

    suspend fun dismiss(bannerId: String) {
        bannersRepository.dismiss(bannerId)
    }

}
