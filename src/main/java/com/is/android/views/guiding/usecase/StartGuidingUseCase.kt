package com.`is`.android.views.guiding.usecase

/** Starts guiding along a journey; guiding is not part of this build (R.bool.has_guiding). */
class StartGuidingUseCase
