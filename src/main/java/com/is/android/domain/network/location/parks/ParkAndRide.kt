/*
 * A Park subtype built with an empty id and no name or position.
 */
package com.`is`.android.domain.network.location.parks

class ParkAndRide : Park()
