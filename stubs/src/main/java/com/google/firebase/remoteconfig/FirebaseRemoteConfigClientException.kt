// Stands in for com.google.firebase:firebase-config's FirebaseRemoteConfigClientException (not served by any
// Maven registry): a fetch failed on the client side, e.g. the config file could not be read (cause IOException).
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

class FirebaseRemoteConfigClientException : FirebaseException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
