/*
 * A disruption's kind, where NONE is its own value, and its severity, in three levels.
 */
package com.calberio.core.data.view

enum class DisruptionCategory { NONE, INFO, WORK, TRAFFIC }

enum class DisruptionCriticity { MINOR, MEDIUM, CRITICAL }
