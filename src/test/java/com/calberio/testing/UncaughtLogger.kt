package com.calberio.testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The app's MixPanel installs a handler that ends the process on any uncaught exception; work a
 * finished test left running would end the whole test run. Each test starts with a handler that
 * prints the exception instead (surefire's listener, see app/pom.xml).
 */
class UncaughtLogger : RunListener() {
    override fun testStarted(description: Description) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name} after $description: $e") }
    }
}
