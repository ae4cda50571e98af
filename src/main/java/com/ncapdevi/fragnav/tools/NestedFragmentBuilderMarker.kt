/*
 * Declares a DSL marker annotation that limits implicit receivers inside nested builders.
 */
package com.ncapdevi.fragnav.tools

@DslMarker
annotation class NestedFragmentBuilderMarker
