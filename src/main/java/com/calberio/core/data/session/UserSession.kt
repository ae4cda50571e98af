package com.calberio.core.data.session

import java.util.UUID

/** One use of the app, from its start: the servers see each request's session id. */
class UserSession {
    var sessionId: String = UUID.randomUUID().toString()
        private set

    fun createNewSession() {
        sessionId = UUID.randomUUID().toString()
    }
}
