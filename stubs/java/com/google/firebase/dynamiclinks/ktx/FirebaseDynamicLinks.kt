// Stands in for firebase-dynamic-links-ktx, which no registry serves: its Kotlin entry point, handing on
// to the served Java library (firebase-dynamic-links).
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
