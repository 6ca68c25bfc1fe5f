// Stand-in for Play Games' leaderboards: a submitted score is written as one log line, tag "Games".
package com.google.android.gms.games;

import android.util.Log;

public class LeaderboardsClient {
    LeaderboardsClient() {
    }

    /**
     * Sends nothing, unlike Play Games; it only logs.
     */
    public void submitScore(String leaderboardId, long score) {
        Log.i("Games", "Score " + score + " submitted to leaderboard " + leaderboardId);
    }
}
