/*
 * Records each ad and games-service call in plain fields and prints it; AreWeShowingTheAdds always
 * returns true, so each GameOverDisplayAdds counts an interstitial, and rateGame opens a store URI
 * built from Start's package name.
 */
package com.jalvofen.boopboop.android;

import java.util.ArrayList;

/**
 * Stand-in for the ad network and the games service (sign-in, achievements, leaderboard), which
 * can't be had here: it keeps their state in memory and prints each call. Nobody has paid, so the
 * ads are always shown.
 */
public class PlayServices implements Adds {

    static final String Store_Page = "market://details?id=";

    boolean Signed_In;
    long Best_Score;
    int Interstitials_Shown, Scores_Shown;
    String Last_URI;
    ArrayList<String> Achievements = new ArrayList<String>();

    private void Say(String What) {
        System.out.println("PlayServices: " + What);
    }

    @Override
    public void LoadInTheAddsAtStartOfGame() {
        Say("ads loaded");
    }

    @Override
    public void GameOverDisplayAdds() {
        if (AreWeShowingTheAdds()) {
            displayInterstitial();
        }
    }

    @Override
    public boolean AreWeShowingTheAdds() {
        return true;
    }

    @Override
    public void UnlockAchevement(String theAchevement) {
        Achievements.add(theAchevement);
        Say("achievement " + theAchevement);
    }

    @Override
    public void openURI(String theURI) {
        Last_URI = theURI;
        Say("open " + theURI);
    }

    @Override
    public void displayInterstitial() {
        Interstitials_Shown++;
        Say("interstitial shown");
    }

    @Override
    public void rateGame() {
        openURI(Store_Page + Start.class.getPackage().getName());
    }

    @Override
    public void submitScore(long theScore) {
        Best_Score = Math.max(Best_Score, theScore);
        Say("score " + theScore);
    }

    @Override
    public void showScores() {
        Scores_Shown++;
        Say("leaderboard, best " + Best_Score);
    }

    @Override
    public boolean isSignedIn() {
        return Signed_In;
    }

    @Override
    public void signOut() {
        Signed_In = false;
        Say("signed out");
    }

    @Override
    public void signIn() {
        Signed_In = true;
        Say("signed in");
    }
}
