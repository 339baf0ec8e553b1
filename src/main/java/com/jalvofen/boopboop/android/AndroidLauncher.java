/*
 * Boots libGDX with a default configuration and gives it a Start game that takes this activity as
 * its Adds hooks, so the game calls back here for links, ads, scores and sign-in. Only openURI and
 * rateGame use Android itself: rateGame builds a store link from the package name and sends it
 * through openURI, which fires a VIEW intent. Every other hook forwards unchanged to the one
 * PlayServices held in Services, so that state lives there and not in the activity.
 */
package com.jalvofen.boopboop.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The phone's start: runs the game and serves its platform hooks. Links open in the phone's own
 * apps; the ads and the games service go to the PlayServices stand-in.
 */
public class AndroidLauncher extends AndroidApplication implements Adds {

    /**
     * Built as the activity is constructed, so it is ready before onCreate hands the game its
     * hooks.
     */
    PlayServices Services = new PlayServices();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new Start(this), config);
    }

    @Override
    public void openURI(String theURI) {
        // Uri.parse does not check the string; if no installed app handles the link, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theURI)));
    }

    @Override
    public void rateGame() {
        openURI(PlayServices.Store_Page + getPackageName());
    }

    @Override
    public void GameOverDisplayAdds() {
        Services.GameOverDisplayAdds();
    }

    @Override
    public void LoadInTheAddsAtStartOfGame() {
        Services.LoadInTheAddsAtStartOfGame();
    }

    @Override
    public boolean AreWeShowingTheAdds() {
        return Services.AreWeShowingTheAdds();
    }

    @Override
    public void UnlockAchevement(String theAchevement) {
        Services.UnlockAchevement(theAchevement);
    }

    @Override
    public void displayInterstitial() {
        Services.displayInterstitial();
    }

    @Override
    public void submitScore(long theScore) {
        Services.submitScore(theScore);
    }

    @Override
    public void showScores() {
        Services.showScores();
    }

    @Override
    public boolean isSignedIn() {
        return Services.isSignedIn();
    }

    @Override
    public void signOut() {
        Services.signOut();
    }

    @Override
    public void signIn() {
        Services.signIn();
    }
}
