/*
 * Retrofit routes, each under users/{email}/wallet, for reading and creating a wallet, crediting
 * it, transferring funds and listing transactions. Retrofit URL-encodes the email into the path.
 */
package com.`is`.android.data.remote

import com.`is`.android.domain.payment.wallet.Transaction
import com.`is`.android.domain.payment.wallet.Transfer
import com.`is`.android.domain.payment.wallet.TransferFundBankAccountRequest
import com.`is`.android.domain.payment.wallet.Wallet
import com.`is`.android.domain.payment.wallet.WalletTransfer
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The user server's wallet routes, for the user of that e-mail. */
interface WalletService {
    @GET("users/{email}/wallet")
    fun getWallet(@Path("email") email: String): Call<Wallet>

    /**
     * The body is a raw RequestBody, so the caller picks its content and media type.
     */
    @POST("users/{email}/wallet")
    fun createWallet(@Path("email") email: String, @Body body: RequestBody): Call<Wallet>

    @POST("users/{email}/wallet/credit")
    fun creditWallet(@Path("email") email: String, @Body transfer: Transfer): Call<WalletTransfer>

    /**
     * Call<Void> reads no body, so success shows only in the response status.
     */
    @POST("users/{email}/wallet/transfer")
    fun transferFund(@Path("email") email: String, @Body request: TransferFundBankAccountRequest): Call<Void>

    /**
     * The list has no paging parameter in this route.
     */
    @GET("users/{email}/wallet/transactions")
    fun getTransactions(@Path("email") email: String): Call<List<Transaction>>
}
