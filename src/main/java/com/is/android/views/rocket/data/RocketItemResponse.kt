/*
 * Gson model of a response made of sections, each of which may carry a title, subtitle, actions,
 * one card or a list of cards, and an embedded view. Every field is read from the JSON key in its
 * SerializedName, not from its property name. Because every constructor parameter has a default,
 * Kotlin also generates a no-argument constructor, so Gson fills in the defaults for any key that
 * is missing.
 */
package com.`is`.android.views.rocket.data

import com.google.gson.annotations.SerializedName

data class RocketItemResponse(
        @SerializedName("sections") val sections: List<SectionResponse> = emptyList()
) {
        /**
         * The "card" and "cards" keys are mapped independently, so a section may carry either,
         * both or neither.
         */
        data class SectionResponse(
                @SerializedName("title") val titleResName: String? = null,
                @SerializedName("actions") val actions: List<ActionResponse>? = null,
                @SerializedName("subtitle") val subtitleResName: String? = null,
                @SerializedName("card") val card: CardResponse? = null,
                @SerializedName("cards") val cards: List<CardResponse>? = null,
                @SerializedName("embeddedView") val embeddedView: EmbeddedViewResponse? = null
        ) {

                data class CardResponse(
                        @SerializedName("action") val action: ActionResponse? = null,
                        @SerializedName("mode") val mode: String? = null,
                        @SerializedName("tag") val tag: String? = null,
                        @SerializedName("title") val titleResName: String? = null,
                        @SerializedName("icon") val iconResName: String? = null
                )

                data class EmbeddedViewResponse(
                        @SerializedName("flow") val flow: String? = null
                )

                data class ActionResponse(
                        @SerializedName("type") val type: ActionType? = null,
                        @SerializedName("category") val category: String? = null,
                        @SerializedName("title") val titleResName: String? = null,
                        @SerializedName("url") val url: String? = null,
                        @SerializedName("infoViewTitle") val infoViewTitle: String? = null,
                        @SerializedName("infoViewContent") val infoViewContent: String? = null
                ) {
                        /**
                         * Gson matches these constants by their exact, case-sensitive names, and
                         * an unknown "type" string leaves ActionResponse.type null.
                         */
                        enum class ActionType {
                                CarSharingFormAction,
                                RideSharingFormAction,
                                FilterHomeCategory,
                                WebView,
                                TicketingInfoView,
                                TicketingValidationHistoryView
                        }
                }
        }
}
