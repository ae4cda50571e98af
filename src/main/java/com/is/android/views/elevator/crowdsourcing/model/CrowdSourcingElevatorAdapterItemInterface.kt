package com.`is`.android.views.elevator.crowdsourcing.model

/** A row of the elevators' crowdsourcing list. */
interface CrowdSourcingElevatorAdapterItemInterface
