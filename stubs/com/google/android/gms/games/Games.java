// Stand-in for Play Games (a game's server, not rebuilt): hands out the leaderboards of a
// signed-in account.
package com.google.android.gms.games;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;

public class Games {
    public static LeaderboardsClient getLeaderboardsClient(Activity activity, @NonNull GoogleSignInAccount account) {
        Objects.requireNonNull(account, "account");
        return new LeaderboardsClient();
    }
}
