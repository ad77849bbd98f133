// Stand-in for AppAuth's obfuscated authorization service (net.openid.appauth.b): makes the intent that opens a request's sign-in page.
package net.openid.appauth

import android.content.Intent

class b {
    fun a(request: a) = Intent(Intent.ACTION_VIEW, request.a)
}
