package com.`is`.android.domain.alerting

import com.`is`.android.domain.network.location.line.Line

/** A line the device gets alerts for, and on which days. */
class AlertingLineSchedules(val line: Line = Line(), val schedules: List<AlertingSchedule> = emptyList())

/** The days of an alert subscription, 1 (Monday) to 7 (Sunday). */
class AlertingSchedule(val days: List<Int> = emptyList())
