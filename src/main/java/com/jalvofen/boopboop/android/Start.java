/*
 * Runs the whole game loop. create loads the sounds, walls a Box2D world in with a loop chain,
 * builds the lights, cameras and the shared line, UFO and score objects, and then shows the title.
 * Each render steps physics by a fixed 1/60 s and applies the level rules through UpdateTheLevel
 * unless the title or game over is up. It then draws in three passes: sprites, then shapes and
 * lights, then the HUD. Taps arrive at touchDown, which the static flags route to the title
 * buttons, a restart after game over, the next level or a new path corner. Those statics are read
 * and written by the other game classes too, so ClearTheLevel and StartTheLevel reset them in
 * place.
 */
package com.jalvofen.boopboop.android;

import box2dLight.RayHandler;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

/**
 * The game: creates and drives every part, and holds in static fields the state the parts read.
 * Pixels are 20 to a Box2D metre; the 700 x 400 play box is centred on x = 0 with the grass at
 * y = 0.
 */
public class Start extends InputAdapter implements ApplicationListener {

    static Sound Hit_Poly, Dot, Hit_Wall, Pop, Ufo_Sound, Beam_Sound, Ufo_Dead_Sound, Bonus_Sound;
    /**
     * Start_Ball marks the title screen; Game_Over stops the level rules until the next tap.
     */
    static boolean Ball_Sound, Start_Ball, Can_Make_Poly, YouWin, Beam_Set_Position, Game_Over;
    /**
     * Spoty is the path state: 0 for no path, 1 once the first corner is placed and 2 after the
     * fourth; collisions are only checked while it is not 0.
     */
    static int Level, Spoty, ThePercent, Score, Time_Up_Count, Lives;
    /**
     * Wining_Area is in square pixels of the play box, set for each level by StartTheLevel.
     */
    static float AllPolyTotal, Wining_Area;

    /**
     * The target share of the box cycles through these percentages, level by level.
     */
    static final int[] Targets = {30, 50, 70, 80};
    /**
     * The clock counts frames, so a level starts with 60 * 60 = 3600 in Time_Left.
     */
    static final int Seconds_A_Level = 60;

    Adds TheAdds;
    World TheWorld;
    RayHandler Handler;
    OrthographicCamera Camera, Light_Camera;
    SpriteBatch Batch;
    PolygonSpriteBatch Poly_Batch;
    BitmapFont Text;
    ParticleEffect Line_Head;
    TheLine Line;
    Ufo TheUfo;
    NextLevelScore Level_Score;
    /**
     * Each array is indexed by lives or level less one, and the four images of Target and You_Need
     * match the four Targets.
     */
    TextureRegion[] Lives_Left, Target, You_Need;
    ArrayList<Ball> Balls = new ArrayList<Ball>();
    ArrayList<ThePolygons> ThePolys = new ArrayList<ThePolygons>();
    ArrayList<PolygonBox2d> ArrayOfBox2dPolygons = new ArrayList<PolygonBox2d>();
    /**
     * The tapped corners in play-box pixels, indexed by Taps.
     */
    Vector2[] Corners = new Vector2[4];
    /**
     * Corners placed in the current path, 0 to 3; it goes back to 0 after the fourth tap or when
     * the line breaks.
     */
    int Taps;
    int Time_Left;
    boolean Bonus_Set;
    /**
     * The buttons are in play-box pixels and are matched against taps after Camera.unproject; none
     * of them overlap, so one tap hits at most one.
     */
    Rectangle Start_Button = new Rectangle(-60, 150, 120, 50);
    Rectangle Scores_Button = new Rectangle(-300, 40, 120, 24);
    Rectangle Sign_Button = new Rectangle(-50, 40, 100, 24);
    Rectangle Rate_Button = new Rectangle(220, 40, 80, 24);

    public Start(Adds TheAdds) {
        this.TheAdds = TheAdds;
    }

    @Override
    public void create() {
        Assets.instance.init(new AssetManager());
        Hit_Poly = LoadSound("hitpoly");
        Dot = LoadSound("dot");
        Hit_Wall = LoadSound("hitwall");
        Pop = LoadSound("pop");
        Ufo_Sound = LoadSound("ufo");
        Beam_Sound = LoadSound("beam");
        Ufo_Dead_Sound = LoadSound("ufodead");
        Bonus_Sound = LoadSound("bonus");

        // Gravity is 10 metres per second squared, downward, and bodies at rest may sleep.
        TheWorld = new World(new Vector2(0, -10), true);
        TheWorld.setContactListener(new MyContactListerner());
        // Floor, walls and ceiling round the 35 x 20 metre box.
        ChainShape Edges = new ChainShape();
        // The 700 x 400 pixel box divided by 20, in metres.
        Edges.createLoop(new float[] {-17.5f, 0, 17.5f, 0, 17.5f, 20, -17.5f, 20});
        // A default BodyDef makes a static body, so the walls never move.
        TheWorld.createBody(new BodyDef()).createFixture(Edges, 0);
        // Box2D copies the shape into the fixture, so the shape can be freed at once.
        Edges.dispose();

        Handler = new RayHandler(TheWorld);
        Handler.setAmbientLight(0.6f);
        // An 800 x 480 view centred on (0, 220) shows x from -400 to 400 and y from -20 to 460:
        // the box, the grass below it and the HUD row above it.
        Camera = new OrthographicCamera(800, 480);
        Camera.position.set(0, 220, 0);
        Camera.update();
        // The same view in metres for the lights: 40 x 24 centred on (0, 11) is 800 x 480 centred
        // on (0, 220), divided by 20.
        Light_Camera = new OrthographicCamera(40, 24);
        Light_Camera.position.set(0, 11, 0);
        Light_Camera.update();
        Batch = new SpriteBatch();
        Poly_Batch = new PolygonSpriteBatch();
        Text = new BitmapFont();

        Line_Head = new ParticleEffect();
        Line_Head.load(Gdx.files.internal("data/pinkpart"), Gdx.files.internal("data"));
        // The line is handed the same ThePolys and ArrayOfBox2dPolygons lists, so the shapes it
        // builds show up here; it gets its own static body.
        Line = new TheLine(new Vector2(), ThePolys, TheWorld.createBody(new BodyDef()), ArrayOfBox2dPolygons, Line_Head);
        TheUfo = new Ufo(new Vector2());
        Level_Score = new NextLevelScore(Text, new Vector2(-90, 250));
        Assets.BackGroundAndStuff Stuff = Assets.instance.TheGameStuff;
        Lives_Left = new TextureRegion[] {Stuff.OneLife, Stuff.Two_Lives, Stuff.Three_Lives, Stuff.Four_Lives};
        Target = new TextureRegion[] {Stuff.Thirty, Stuff.Fifty, Stuff.Seventy, Stuff.Eighty};
        You_Need = new TextureRegion[] {Stuff.You_Need_Thirty, Stuff.You_Need_Fifty, Stuff.You_Need_Seventy, Stuff.You_Need_Eighty};

        // From here on, every tap goes to touchDown.
        Gdx.input.setInputProcessor(this);
        TheAdds.LoadInTheAddsAtStartOfGame();
        ShowTheTitle();
    }

    private Sound LoadSound(String Name) {
        return Gdx.audio.newSound(Gdx.files.internal("sounds/" + Name + ".wav"));
    }

    /**
     * The title screen, with a ball of its own that Ball launches while Start_Ball is true.
     */
    void ShowTheTitle() {
        // ClearTheLevel runs first, so the title ball is the only ball.
        ClearTheLevel();
        Start_Ball = true;
        Game_Over = false;
        Ball Title_Ball = new Ball(new Vector2(), TheWorld, 0, Handler, 0);
        Title_Ball.SetBallPosition(0, 10, 0);
        Balls.add(Title_Ball);
    }

    /**
     * Frees all that a level made: each ball's body and light, each shape's body, both shape
     * lists, the line, and the tap and area counters. render reads ThePolys and
     * ArrayOfBox2dPolygons by the same index, so they are cleared together.
     */
    private void ClearTheLevel() {
        for (Ball TheBall : Balls) {
            TheBall.RemoveBox2dAndLight();
        }
        Balls.clear();
        for (PolygonBox2d ThePoly : ArrayOfBox2dPolygons) {
            TheWorld.destroyBody(ThePoly.ThePoly);
        }
        ArrayOfBox2dPolygons.clear();
        ThePolys.clear();
        Line.Reset();
        Taps = 0;
        AllPolyTotal = 0;
        ThePercent = 0;
    }

    /**
     * Starts the current level afresh: one ball up to level 3, two from level 4, three from 7.
     */
    void StartTheLevel() {
        // Level, Lives and Score are left alone, so callers set them first.
        ClearTheLevel();
        Start_Ball = false;
        YouWin = false;
        Bonus_Set = false;
        Beam_Set_Position = false;
        Can_Make_Poly = true;
        Time_Up_Count = 0;
        Time_Left = Seconds_A_Level * 60;
        // 280000 is the 700 x 400 box in square pixels. Level 1 needs 30 % of it, 84000, and level
        // 2 needs 50 %, 140000; after level 4 the targets repeat, so level 5 needs 30 % again.
        Wining_Area = 280000 * Targets[(Level - 1) % 4] / 100f;
        int Ball_Count = Level < 4 ? 1 : Level < 7 ? 2 : 3;
        for (int i = 0; i < Ball_Count; i++) {
            Balls.add(new Ball(new Vector2(), TheWorld, i * 60, Handler, i));
        }
        TheUfo.Reset();
        Level_Score.Reset();
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // Physics advances a fixed 1/60 s each frame, whatever delta is, while the drawing uses
        // the real delta; when frames run long, the world moves slower in real time.
        TheWorld.step(1 / 60f, 6, 2);
        // On the title and after game over the balls still move, but no level rules run.
        if (!Start_Ball && !Game_Over) {
            UpdateTheLevel();
        }
        Assets.BackGroundAndStuff Stuff = Assets.instance.TheGameStuff;

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Batch.setProjectionMatrix(Camera.combined);
        Batch.begin();
        // The grass fills the 20 pixel strip just below y = 0.
        Batch.draw(Stuff.Grass, -350, -20, 700, 20);
        if (Start_Ball) {
            Batch.draw(Stuff.Start_Screen, -350, 0, 700, 400);
        } else {
            TheUfo.Draw(Batch, delta);
            Line.Draw(Batch, TheWorld, delta);
            Line_Head.draw(Batch, delta);
        }
        // The loop goes backwards, so removing a ball does not skip the next one.
        for (int i = Balls.size() - 1; i >= 0; i--) {
            Ball TheBall = Balls.get(i);
            TheBall.Draw(Batch, delta);
            // A dead ball's explosion ends in Reset, which puts its AnimationTime back to 0.
            if (TheBall.BallDead && TheBall.AnimationTime == 0) {
                TheBall.RemoveBox2dAndLight();
                Balls.remove(i);
            }
        }
        Batch.end();

        // Each shape is drawn where its falling body is.
        Poly_Batch.setProjectionMatrix(Camera.combined);
        Poly_Batch.begin();
        for (int i = 0; i < ThePolys.size(); i++) {
            // This needs a body in ArrayOfBox2dPolygons at every index of ThePolys.
            Body ThePoly = ArrayOfBox2dPolygons.get(i).ThePoly;
            // Body positions are in metres, so times 20 gives pixels, and the angle turns from
            // radians to degrees.
            ThePolys.get(i).ThePolySprite.setPosition(ThePoly.getPosition().x * 20, ThePoly.getPosition().y * 20);
            ThePolys.get(i).ThePolySprite.setRotation(ThePoly.getAngle() * MathUtils.radiansToDegrees);
            ThePolys.get(i).Draw(Poly_Batch);
        }
        Poly_Batch.end();

        // Lights are drawn in metres through Light_Camera, over the sprites and shapes but before
        // the HUD pass.
        Handler.setCombinedMatrix(Light_Camera);
        Handler.updateAndRender();

        Batch.begin();
        if (Start_Ball) {
            Batch.draw(Stuff.Start, Start_Button.x, Start_Button.y, Start_Button.width, Start_Button.height);
            Text.draw(Batch, "Leaderboard", Scores_Button.x, Scores_Button.y + 20);
            Text.draw(Batch, TheAdds.isSignedIn() ? "Sign out" : "Sign in", Sign_Button.x, Sign_Button.y + 20);
            Text.draw(Batch, "Rate", Rate_Button.x, Rate_Button.y + 20);
        } else {
            DrawTheHud(Stuff);
        }
        Batch.end();
    }

    private void DrawTheHud(Assets.BackGroundAndStuff Stuff) {
        // Lives reaches 0 at game over, and then no lives image is drawn.
        if (Lives > 0) {
            Batch.draw(Lives_Left[Lives - 1], -390, 412, 120, 36);
        }
        Batch.draw(Target[(Level - 1) % 4], -250, 412, 80, 36);
        Batch.draw(Stuff.Stop_Watch, -150, 412, 36, 36);
        // Frames are rounded up to whole seconds: 3600 shows 60, 1 shows 1 and 0 shows 0.
        Text.draw(Batch, "" + (Time_Left + 59) / 60, -100, 438);
        Text.draw(Batch, "Score " + Score, 0, 438);
        Text.draw(Batch, ThePercent + "%", 200, 438);

        // Only the first matching message shows, so game over hides the others.
        if (Game_Over) {
            Batch.draw(Stuff.Game_Over, -150, 160, 300, 80);
        } else if (YouWin) {
            Batch.draw(Stuff.Level_Completed, -150, 300, 300, 60);
            Level_Score.Draw(Batch, 0);
        } else if (Time_Left == 0) {
            Batch.draw(Stuff.Out_Of_Time, -150, 160, 300, 80);
        } else if (TheUfo.position.x > -60) {
            Batch.draw(Stuff.Get_Ready, -150, 200, 300, 60);
            Batch.draw(You_Need[(Level - 1) % 4], -150, 120, 300, 60);
        }
    }

    /**
     * The level's rules, once a frame: the drop, the win, the clock and the broken line.
     */
    private void UpdateTheLevel() {
        // The flag becomes one drop order to every ball, and it is cleared so the order is given
        // once.
        if (Beam_Set_Position) {
            Beam_Set_Position = false;
            for (Ball TheBall : Balls) {
                TheBall.DropTheBall = true;
            }
        }
        if (YouWin) {
            // Bonus_Set, which StartTheLevel clears, makes the explosions, the bonus and the
            // achievement happen on the first won frame only; later won frames just return.
            if (!Bonus_Set) {
                Bonus_Set = true;
                for (Ball TheBall : Balls) {
                    TheBall.BallDead = true;
                }
                // Frames left become seconds: 1800 frames gives 30.
                Level_Score.SetScoreAndBonus(Time_Left / 60f);
                TheAdds.UnlockAchevement("Level " + Level);
            }
            return;
        }
        // The clock only runs while the level is neither won nor over.
        if (Time_Left > 0) {
            Time_Left--;
        } else {
            Can_Make_Poly = false;
            Time_Up_Count++;
            // The Out_Of_Time sign shows for two seconds, then the level starts again.
            if (Time_Up_Count > 120) {
                // LoseALife may end the game; only if lives remain is the level restarted, which
                // resets the clock and Time_Up_Count.
                LoseALife();
                if (!Game_Over) {
                    StartTheLevel();
                }
            }
            return;
        }
        // Collisions count only while a path exists and its line is not already broken, so one
        // line costs one life.
        if (Spoty == 0 || Line.Dotted_Line_Detection) {
            return;
        }
        // A ball on any spot of the running line breaks it, and the return after the first hit
        // means one frame costs at most one life.
        for (Ball TheBall : Balls) {
            for (LittleSpot TheSpot : Line.LittleSpotArray) {
                if (TheBall.getBounds().overlaps(TheSpot.getBounds())) {
                    TheBall.LineDead = true;
                    BreakTheLine();
                    return;
                }
            }
        }
        // Next, the line itself is tested against every placed shape as convex polygons.
        for (ThePolygons ThePoly : ThePolys) {
            if (Intersector.overlapConvexPolygons(Line.getBounds(), ThePoly.getBounds())) {
                BreakTheLine();
                return;
            }
        }
    }

    private void BreakTheLine() {
        // TheLine plays Hit_Wall and resets on its next update.
        Line.Dotted_Line_Detection = true;
        // Taps goes back to 0, so the next tap starts a new path.
        Taps = 0;
        LoseALife();
    }

    private void LoseALife() {
        // Only the exact step from 1 to 0 ends the game, so the steps below run once.
        Lives--;
        if (Lives == 0) {
            Game_Over = true;
            Can_Make_Poly = false;
            for (Ball TheBall : Balls) {
                TheBall.BallDead = true;
            }
            // The score goes to the leaderboard first, then the game-over ad.
            TheAdds.submitScore(Score);
            TheAdds.GameOverDisplayAdds();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen pixels, with y down, become play-box pixels with y up.
        Vector3 Touch = Camera.unproject(new Vector3(screenX, screenY, 0));
        float x = Touch.x, y = Touch.y;
        if (Start_Ball) {
            if (Start_Button.contains(x, y)) {
                // A new game starts at level 1 with four lives and no score.
                Level = 1;
                Lives = 4;
                Score = 0;
                StartTheLevel();
            }
            if (Scores_Button.contains(x, y)) {
                TheAdds.showScores();
            }
            if (Sign_Button.contains(x, y)) {
                if (TheAdds.isSignedIn()) {
                    TheAdds.signOut();
                } else {
                    TheAdds.signIn();
                }
            }
            if (Rate_Button.contains(x, y)) {
                TheAdds.rateGame();
            }
        } else if (Game_Over) {
            // Any tap after game over goes back to the title.
            ShowTheTitle();
        } else if (YouWin) {
            // The next level opens only once the bonus has finished counting into the score.
            if (Level_Score.FinishedBonusScoreCounting()) {
                Level++;
                StartTheLevel();
            }
        } else if (Spoty != 2 && Can_Make_Poly) {
            TapACorner(x, y);
        }
        return true;
    }

    /**
     * The line is drawn 20 pixels up and right of its points, so each point is the tap less 20.
     * The fourth corner closes the rectangle of corners 1 and 3.
     */
    private void TapACorner(float x, float y) {
        // Corners keeps the taps as they are; only the points of the line are offset.
        Corners[Taps] = new Vector2(x, y);
        if (Taps == 0) {
            Line.SetFirstSpot(x - 20, y - 20);
            Spoty = 1;
        }
        // Every tap, the first one too, moves the line's next point.
        Line.SetSecondPoint(x - 20, y - 20);
        Taps++;
        if (Taps == 4) {
            Taps = 0;
            Spoty = 2;
            // Only corners 1 and 3 are used. Taps at (100, 50), (300, 50), (300, 250) and (100,
            // 250) give the rectangle from (100, 50) to (300, 250), wherever corners 2 and 4 were.
            float x1 = Corners[0].x, y1 = Corners[0].y, x3 = Corners[2].x, y3 = Corners[2].y;
            // The Box2D vertices are the same corners divided by 20, in metres: (5, 2.5) to (15,
            // 12.5) in that example.
            Line.PolyInfo(x1, y1, x3, y1, x3, y3, x1, y3, new Vector2[] {new Vector2(x1 / 20, y1 / 20),
                    new Vector2(x3 / 20, y1 / 20), new Vector2(x3 / 20, y3 / 20), new Vector2(x1 / 20, y3 / 20)});
            Line.SetUpThePercentage(x1, y1, x3, y1, x3, y3, x1, y3);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        Batch.dispose();
        Poly_Batch.dispose();
        Text.dispose();
        Line_Head.dispose();
        // The RayHandler is freed before the World it was built on.
        Handler.dispose();
        TheWorld.dispose();
        for (Sound TheSound : new Sound[] {Hit_Poly, Dot, Hit_Wall, Pop, Ufo_Sound, Beam_Sound, Ufo_Dead_Sound, Bonus_Sound}) {
            TheSound.dispose();
        }
    }
}
