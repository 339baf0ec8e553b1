/*
 * Builds the launcher activity through its whole start-up under Robolectric and checks that libGDX
 * has taken it as the running app. It then checks that rateGame fires a VIEW intent at the store
 * link for the app's package.
 */
package com.jalvofen.boopboop.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the phone's launcher under Robolectric, where GL never runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void TheLauncherStartsTheGameAndOpensItsStorePage() {
        // setup runs onCreate, so initialize is done by the time get returns.
        AndroidLauncher Launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(Launcher, Gdx.app);

        Launcher.rateGame();
        // Robolectric records the started intent instead of opening anything.
        Intent Started = Shadows.shadowOf(Launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, Started.getAction());
        assertEquals("market://details?id=" + Launcher.getPackageName(), Started.getDataString());
    }
}
