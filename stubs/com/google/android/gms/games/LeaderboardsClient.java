// Stand-in for Play Games' leaderboards: a submitted score is written as one log line, tag "Games".
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class LeaderboardsClient {
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i("Games", "Score " + score + " submitted to leaderboard " + leaderboardId + " for " + account.getEmail());
    }
}
