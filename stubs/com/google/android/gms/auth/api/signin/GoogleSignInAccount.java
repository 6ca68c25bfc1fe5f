// Stand-in for Google sign-in's account: the plug-in only hands it on to Play Games.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
