/*
 * Interface only, with no implementation shown: the hooks it lists cover ads, achievements, score
 * submission and display, sign-in state, opening a URI and rating.
 */
package com.jalvofen.boopboop.android;

public interface Adds {
    public void LoadInTheAddsAtStartOfGame();
    public void GameOverDisplayAdds();
    public boolean AreWeShowingTheAdds();
    public void UnlockAchevement(String theAchevement);
    public void openURI(String theURI);
    public void displayInterstitial();
    public void rateGame();
    public void submitScore(long theScore);
    public void showScores();
    public boolean isSignedIn();
    public void signOut();
    public void signIn();
}
