// Stand-in for Google sign-in (a sign-in service, not rebuilt): the last signed-in account is the
// one that GoogleSignInClient kept in the app's preferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
    static final String PREFERENCES = "google_sign_in";
    static final String ACCOUNT = "account";

    /**
     * Ignores the options; the SDK's client signs in with what they ask for.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount();
    }
}
