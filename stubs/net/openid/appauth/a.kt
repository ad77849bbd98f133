// Stand-in for AppAuth's obfuscated authorization request (net.openid.appauth.a): the URI of its sign-in page.
package net.openid.appauth

class a(@JvmField val a: android.net.Uri)
