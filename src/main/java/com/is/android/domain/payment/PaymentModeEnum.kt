package com.`is`.android.domain.payment

enum class PaymentModeEnum {
    ONLINE_MANGOPAY, CASH;

    companion object {
        /** The modes as the web services take them, comma-separated. */
        @JvmStatic fun toString(modes: List<PaymentModeEnum>) = modes.joinToString(",")
    }
}
