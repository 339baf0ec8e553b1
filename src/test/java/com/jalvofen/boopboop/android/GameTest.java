package com.jalvofen.boopboop.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the real game on the desktop backend (under Xvfb where there is no display): taps go
 * through its input processor and the checks read the state it keeps, between two frames.
 */
public class GameTest {

    static PlayServices Services = new PlayServices();
    static Start Game = new Start(Services);

    @BeforeClass
    public static void StartTheGame() throws Throwable {
        Lwjgl3ApplicationConfiguration config = DesktopLauncher.Config();
        config.setForegroundFPS(0);
        config.useVsync(false);
        Thread TheApp = new Thread(() -> new Lwjgl3Application(Game, config));
        TheApp.setDaemon(true);
        TheApp.start();
        for (int i = 0; i < 600 && (Gdx.graphics == null || Gdx.graphics.getFrameId() < 2); i++) {
            Thread.sleep(50);
        }
        OnTheGame(() -> { });
    }

    /** Runs What on the game's thread between two frames, and waits for it. */
    static void OnTheGame(Runnable What) throws Throwable {
        CountDownLatch Done = new CountDownLatch(1);
        Throwable[] Failed = {null};
        Gdx.app.postRunnable(() -> {
            try {
                What.run();
            } catch (Throwable Failure) {
                Failed[0] = Failure;
            }
            Done.countDown();
        });
        assertTrue(Done.await(20, TimeUnit.SECONDS));
        if (Failed[0] != null) {
            throw Failed[0];
        }
    }

    /** Waits at most the given frames until the condition holds. */
    static void WaitFor(BooleanSupplier Condition, int Frames) throws Throwable {
        boolean[] Met = {false};
        for (int i = 0; i < Frames && !Met[0]; i++) {
            OnTheGame(() -> Met[0] = Condition.getAsBoolean());
        }
        assertTrue(Met[0]);
    }

    /** Taps the point of the play box given in pixels; call it on the game's thread. */
    static void Tap(float x, float y) {
        Vector3 Screen = Game.Camera.project(new Vector3(x, y, 0));
        Gdx.input.getInputProcessor().touchDown(Math.round(Screen.x), Gdx.graphics.getHeight() - Math.round(Screen.y), 0, 0);
    }

    /** From the title, taps Start. */
    static void NewGame() throws Throwable {
        OnTheGame(() -> {
            Game.ShowTheTitle();
            Tap(0, 175);
        });
        OnTheGame(() -> {
            assertFalse(Start.Start_Ball);
            assertEquals(4, Start.Lives);
            assertEquals(1, Start.Level);
        });
    }

    static Body FirstBall() {
        return Game.Balls.get(0).Ball;
    }

    /** The UFO flies in and the ball drops from under it, at (0, 17) metres. */
    static void WaitForTheDrop() throws Throwable {
        WaitFor(() -> FirstBall().getPosition().y < 17 && FirstBall().getLinearVelocity().y != 0, 300);
    }

    @Test
    public void TheTitleBallIsLaunchedAndBounces() throws Throwable {
        OnTheGame(Game::ShowTheTitle);
        WaitFor(() -> Start.Start_Ball && FirstBall().getLinearVelocity().len() > 5, 300);
        Vector2 Launched = new Vector2();
        OnTheGame(() -> Launched.set(FirstBall().getPosition()));
        WaitFor(() -> FirstBall().getPosition().dst(Launched) > 2, 60);
    }

    @Test
    public void TheTitleMenuReachesEachHook() throws Throwable {
        OnTheGame(() -> {
            Game.ShowTheTitle();
            Tap(-250, 50);
            Tap(0, 50);
        });
        assertEquals(1, Services.Scores_Shown);
        assertTrue(Services.Signed_In);
        OnTheGame(() -> {
            Tap(0, 50);
            Tap(250, 50);
        });
        assertFalse(Services.Signed_In);
        assertEquals("market://details?id=com.jalvofen.boopboop.android", Services.Last_URI);
    }

    @Test
    public void FourCornersMakeAFallingShapeThatScores() throws Throwable {
        NewGame();
        WaitForTheDrop();
        OnTheGame(() -> {
            Tap(100, 50);
            assertEquals(1, Start.Spoty);
            Tap(300, 50);
            Tap(300, 250);
            Tap(100, 250);
            assertEquals(2, Start.Spoty);
            // Taps while the head runs are ignored.
            Tap(-200, 300);
            assertEquals(5, Game.Line.ThePoints.size());
        });
        WaitFor(() -> Game.ThePolys.size() == 1, 200);
        OnTheGame(() -> {
            assertEquals(0, Start.Spoty);
            assertEquals(1, Game.ArrayOfBox2dPolygons.size());
            assertEquals(BodyDef.BodyType.DynamicBody, Game.ArrayOfBox2dPolygons.get(0).ThePoly.getType());
            // 200 x 200 pixels: 40000 of the 280000 box.
            assertEquals(14, Start.ThePercent);
            assertEquals(410, Start.Score);
            assertFalse(Start.YouWin);
        });
        // The shape falls the 50 pixels (2.5 metres) to the grass.
        WaitFor(() -> Game.ArrayOfBox2dPolygons.get(0).ThePoly.getPosition().y < -2, 200);

        // A path begun after this one draws before its second corner.
        OnTheGame(() -> Game.Line.SetFirstSpot(80, 80));
        OnTheGame(() -> assertTrue(Game.Line.SpotArray.isEmpty()));

        // A line whose head runs into a shape breaks and costs a life.
        OnTheGame(() -> Tap(200, 100));
        WaitFor(() -> Start.Lives == 3 && Start.Spoty == 0, 30);
    }

    @Test
    public void ABallMeetingARunningLineCostsALife() throws Throwable {
        NewGame();
        WaitForTheDrop();
        // The head waits at the second corner while the ball bounces through the line.
        OnTheGame(() -> {
            Tap(-100, 100);
            Tap(100, 100);
        });
        WaitFor(() -> Start.Lives == 3, 300);
        OnTheGame(() -> assertTrue(Game.Balls.get(0).LineDead));
        WaitFor(() -> Start.Spoty == 0 && Game.Line.LittleSpotArray.isEmpty(), 5);
        OnTheGame(() -> {
            assertTrue(Game.ThePolys.isEmpty());
            assertEquals(3, Start.Lives);
        });
    }

    @Test
    public void TheClockRunningOutRestartsTheLevel() throws Throwable {
        NewGame();
        OnTheGame(() -> Game.Time_Left = 1);
        WaitFor(() -> !Start.Can_Make_Poly && Start.Time_Up_Count > 0, 5);
        OnTheGame(() -> {
            Tap(100, 100);
            assertEquals(0, Start.Spoty);
        });
        WaitFor(() -> Start.Lives == 3, 200);
        OnTheGame(() -> {
            assertEquals(1, Start.Level);
            assertTrue(Start.Can_Make_Poly);
            assertEquals(0, Start.Time_Up_Count);
            assertTrue(Game.Time_Left > 3500);
        });
    }

    @Test
    public void LosingTheLastLifeEndsTheGame() throws Throwable {
        NewGame();
        int Shown = Services.Interstitials_Shown;
        OnTheGame(() -> {
            Start.Lives = 1;
            Start.Score = 1230;
            Game.Time_Left = 1;
        });
        WaitFor(() -> Start.Game_Over, 200);
        assertEquals(1230, Services.Best_Score);
        assertEquals(Shown + 1, Services.Interstitials_Shown);
        // The balls explode and go.
        WaitFor(() -> Game.Balls.isEmpty(), 200);
        OnTheGame(() -> Tap(0, 300));
        OnTheGame(() -> assertTrue(Start.Start_Ball && !Start.Game_Over));
    }

    @Test
    public void CoveringTheTargetWinsTheLevel() throws Throwable {
        NewGame();
        // 300 x 300 pixels is 90000, more than level 1's 30 % of 280000.
        OnTheGame(() -> {
            Tap(40, 40);
            Tap(340, 40);
            Tap(340, 340);
            Tap(40, 340);
        });
        WaitFor(() -> Start.YouWin, 300);
        WaitFor(() -> Game.Balls.isEmpty() && Game.Level_Score.FinishedBonusScoreCounting(), 600);
        OnTheGame(() -> {
            // 910 for the shape, and 10 for each second left, rounded up.
            assertEquals(910 + (int) Math.ceil(Game.Time_Left / 60f) * 10, Start.Score);
            assertTrue(Services.Achievements.contains("Level 1"));
            Tap(0, 200);
        });
        OnTheGame(() -> {
            assertEquals(2, Start.Level);
            assertEquals(140000, Start.Wining_Area, 0.5f);
            assertFalse(Start.YouWin);
            assertTrue(Game.ThePolys.isEmpty() && Game.ArrayOfBox2dPolygons.isEmpty());
            assertEquals(0, Start.AllPolyTotal, 0);
            assertEquals(1, Game.Balls.size());
        });
    }
}
