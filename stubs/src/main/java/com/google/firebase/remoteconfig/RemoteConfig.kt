// Stands in for com.google.firebase:firebase-config's Kotlin extension Firebase.remoteConfig (not served by any
// Maven registry). Needs no FirebaseApp: it answers the stand-in's one instance.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
