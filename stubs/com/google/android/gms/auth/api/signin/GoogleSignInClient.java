// Stand-in for Google sign-in's client: a silent sign-in takes the device's Google account, if it
// holds one, and keeps it as the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /**
     * Finishes at once from the first "com.google" account, with none of the network sign-in the
     * SDK performs.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        context.getSharedPreferences(GoogleSignIn.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(GoogleSignIn.ACCOUNT, accounts[0].name).apply();
        return Tasks.forResult(new GoogleSignInAccount());
    }
}
