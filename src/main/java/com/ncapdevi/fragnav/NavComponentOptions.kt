package com.ncapdevi.fragnav

/** Options a screen gives for a navigation component (toolbar, floating button...). */
interface NavComponentOptions
