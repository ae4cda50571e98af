package com.`is`.android.views.roadmapv2.timeline

/** The states of the timeline's rows that outlive a holder; the rows of this build keep none. */
class TimelineStates
