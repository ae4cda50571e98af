package com.`is`.android.domain.payment.wallet

/** The user's wallet: its balance and the part of it free to transfer, in cents. */
class Wallet(@JvmField val amount: Int, @JvmField val freeAmount: Int)

/** A movement of the wallet. */
class Transaction(@JvmField val label: String?)

/** A top-up of [amount] cents. */
class Transfer(val amount: Int)

/** The page where a top-up is paid. */
class WalletTransfer(@JvmField val redirectUrl: String?)

/** A transfer of the free funds to a bank account. */
class TransferFundBankAccountRequest(val iban: String, val bic: String)
