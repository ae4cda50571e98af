/*
 * Pairs each constant with its text in tag, and that string, not the constant's name, is the value
 * to send. Case is kept exactly as written, so MODE sends lowercase "mode" while FIRST_OPEN sends
 * "First open".
 */
package com.calberio.tagmanager.tags

/** The events and properties sent to MixPanel. */
enum class MixPanelTags(val tag: String) {
    FIRST_OPEN("First open"),
    AROUND_ME("Around me"),
    FAVORITES_ADD("Favorites add"),
    MENU_CONTACT("Menu contact"),
    MENU_SETTINGS("Menu settings"),
    PLAN_BURGER("Plan burger"),
    PLUS_MODE("Plus mode"),
    MODE("mode"),
    RIDESHARING_CREATE_AD("Ridesharing create ad"),
    NO_CONNECTION("no connection"),
    MSP("msp"),
    NO_MSP("no msp"),
    JOURNEY_SELECTED("journey selected"),
    JOURNEY_CONTAINER("journey container"),
    RI_CATEGORY("ri category"),
    RI_FASTEST("ri fastest"),
    RI_MODE_CONNECTION("ri mode connection"),
    RI_NB_CONNECTION("ri nb connection"),
    RI_NB_RESULT("ri nb result"),
    RI_NB_STEP("ri nb step"),
    RI_TIME("ri time")
}
