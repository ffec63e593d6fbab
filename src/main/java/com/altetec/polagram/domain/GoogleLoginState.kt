/*
 * Holds a Google sign-in outcome: a connection result, a sign-in result, both or neither.
 */
package com.altetec.polagram.domain

import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult

class GoogleLoginState(val connectionResult: ConnectionResult? = null,
                       val loginResult: GoogleSignInResult? = null)
