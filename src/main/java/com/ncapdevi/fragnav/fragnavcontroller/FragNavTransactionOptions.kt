/*
 * Holds a screen's four animation resources. Builder starts all four at 0 and replaces them
 * together in customAnimations, and build reads them in enter, exit, pop-enter and pop-exit order.
 */
package com.ncapdevi.fragnav.fragnavcontroller

/** Animation resources of a screen's transactions; 0 means none. */
class FragNavTransactionOptions private constructor(
    val enterAnimation: Int,
    val exitAnimation: Int,
    val popEnterAnimation: Int,
    val popExitAnimation: Int
) {
    class Builder {
        private var animations = intArrayOf(0, 0, 0, 0)

        fun customAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) = apply { animations = intArrayOf(enter, exit, popEnter, popExit) }

        fun build() = FragNavTransactionOptions(animations[0], animations[1], animations[2], animations[3])
    }
}
