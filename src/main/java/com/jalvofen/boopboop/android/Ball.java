/*
 * Models one ball as a Box2D circle with a coloured point light and a particle trail, and draws it
 * each frame. Draw is the per-frame entry. It plays an explosion when a death flag is set, handles
 * a pending drop from the top, converts the body position to pixels, and draws the trail and the
 * spinning sprite. It then runs one of two speed ticks, chosen by the shared Start.Start_Ball
 * flag. Both ticks count Draw calls and, after a delay, snap the velocity to a level-dependent
 * preset whenever it drifts too fast or too slow.
 */
package com.jalvofen.boopboop.android;

import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Ball {

    /**
     * MathUtils.random(100) gives 0 to 100 inclusive. SetBallSpeedWhenTooLow takes the sign of its
     * horizontal kick from this value and adds one each call, so kicks keep one direction in runs
     * of up to about 50 calls.
     */
    int Left_Or_Right = MathUtils.random(100);
    boolean DropTheBall;
    float speedX = 4;
    float speedY = 4;
    float TheSpeed = 4;
    /**
     * Sprite corner in pixels, recomputed from the body on each Draw; getBounds and the explosion
     * position read it.
     */
    float px, py;
    int Colour;
    int Rotation;
    boolean LineDead;
    boolean BallDead;
    Body Ball;
    RayHandler Handler;
    World theWorld;
    Vector2 position;
    Rectangle BallRectTop, BallRectRight, BallRectLeft, BallRectBottom;
    PointLight The_Point_Of_Light;
    /**
     * Delay measured in Draw calls, not seconds; it gates the drop in SetBallDropingFromUfo and
     * offsets the start of speed control in Update.
     */
    private int Start_Time;
    private float Xpos, Ypos;
    private int Start_Ball_Time;
    private int Keep_The_Ball_Stead_Time;
    private int setQuards;
    private int Time;
    float AnimationTime;
    Animation TheAnimation;
    public ParticleEffect particleEffect_Photon_Ball;


    /**
     * Colour must be 0, 1 or 2. Any other value leaves the particle effect unloaded and the light
     * null, so MakeTheBallBox2d throws on setSoft.
     */
    public Ball(Vector2 position, World theWorld, int Start_Time, RayHandler Handler, int Colour){
        this.theWorld = theWorld;
        this.Colour = Colour;
        this.Handler = Handler;

        this.Start_Time = Start_Time;
        particleEffect_Photon_Ball = new ParticleEffect();
        if (Colour == 0) {
            particleEffect_Photon_Ball.load(Gdx.files.internal("data/redpart"), Gdx.files.internal("data"));
        }
        if (Colour == 1) {
            particleEffect_Photon_Ball.load(Gdx.files.internal("data/greenpart"), Gdx.files.internal("data"));
        }
        if (Colour == 2) {
            particleEffect_Photon_Ball.load(Gdx.files.internal("data/pinkpart"), Gdx.files.internal("data"));
        }

        particleEffect_Photon_Ball.scaleEffect(0.4f);
        this.position = position;
        BallRectBottom = new Rectangle();
        BallRectBottom.height = 15;
        BallRectBottom.width = 15;
        // Reads the shared assets, so Assets.instance.init must already have run.
        TheAnimation = Assets.instance.TheBallDead.Ball_Bang;
        MakeTheBallBox2d();
    }


    public void Draw(SpriteBatch batch, float deltaTime) {

        // setQuards latches the death spot once, so the explosion stays where the ball died while
        // the body keeps moving.
        if (BallDead) {
            if (setQuards == 0) {
                Xpos = px;
                Ypos = py;
                setQuards = 1;
            }
            // Once the animation has finished nothing more is drawn here; DeathBang calls Reset at
            // that moment, which zeroes AnimationTime and setQuards.
            if (!TheAnimation.isAnimationFinished(AnimationTime)) {
                DeathBang(Xpos, Ypos, batch, deltaTime);
            }
        }

        if (LineDead) {
            if (setQuards == 0) {
                Xpos = px;
                Ypos = py;
                setQuards = 1;
            }
            if (!TheAnimation.isAnimationFinished(AnimationTime)) {
                LineBang(Xpos, Ypos, batch, deltaTime);
            }
        }


        if (DropTheBall) {
            SetBallDropingFromUfo();
        }
        // Box2D units to screen pixels, offset to the sprite's corner
        px = Ball.getPosition().x * 20 - 10;
        // Example: a body at (10, 5) metres gives px 190 and py 90, so the 20-pixel sprite is
        // centred on (200, 100).
        py = Ball.getPosition().y * 20 - 10;
        // Restarting the effect each time it completes keeps the trail looping.
        if (particleEffect_Photon_Ball.isComplete()) {
            particleEffect_Photon_Ball.start();
        }
        // The +10 moves from the sprite corner back to the ball centre.
        particleEffect_Photon_Ball.setPosition(px +10, py +10);
        // Uses the global frame delta scaled by 0.8 rather than the deltaTime argument, so the
        // trail runs at 80% speed.
        particleEffect_Photon_Ball.draw(batch, 0.8f * Gdx.graphics.getDeltaTime());


        // Origin (10, 10) of the 20x20 quad spins the sprite about its centre; 36 degrees per
        // frame makes a full turn every 10 frames.
        batch.draw(Assets.instance.TheGameStuff.Ball, px, py, 10, 10, 20, 20, 1, 1, Rotation);
        Rotation = Rotation + 36;

        // Both branches test the same static, so exactly one tick runs per frame: StartUpDate
        // while Start_Ball is true, Update otherwise.
        if (Start.Start_Ball) {
            StartUpDate();
        }
        if (!Start.Start_Ball) {
            Update();
        }

    }

    private void Update() {
        The_Point_Of_Light.setPosition(Ball.getPosition());
        // Speed limits start once this counter passes Start_Time + 250; with Start_Time at 100,
        // they apply from the 351st call onward.
        if (Keep_The_Ball_Stead_Time > Start_Time + 250) {
            KeepTheBallSpeadSteady();
        }
        Keep_The_Ball_Stead_Time++;
    }

    private void StartUpDate() {
        The_Point_Of_Light.setPosition(Ball.getPosition());
        // On exactly the 141st call the ball gets a random launch, x from -15 to 15 and y from 10
        // to 15, both inclusive. Limits are then enforced from the 202nd call.
        if (Start_Ball_Time == 140) {
            Ball.setLinearVelocity(MathUtils.random(-15, 15), MathUtils.random(10, 15));
        }
        if (Start_Ball_Time > 200) {
            KeepTheBallSpeadSteady();
        }
        Start_Ball_Time++;
    }


    /**
     * A 15x15 box inset 4 and 2 pixels from the sprite corner. px and py come from the last Draw,
     * so the box can lag the body by one frame.
     */
    public Rectangle getBounds() {
        BallRectBottom.x = px + 4;
        BallRectBottom.y = py + 2;
        return BallRectBottom;
    }

    /**
     * Draws the current explosion frame as a 100x100 quad scaled 3.5 about its centre and rotated
     * 50 degrees, offset from the latched spot. It matches DeathBang line for line.
     */
    public void LineBang(float xin, float yin, SpriteBatch batch, float deltaTime) {
        TextureRegion reg = (TextureRegion) TheAnimation.getKeyFrame(AnimationTime, false);
        batch.draw(reg.getTexture(), xin - 30, yin - 32, 50, 50, 100, 100, 3.5f, 3.5f, 50, reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), false, false);
        AnimationTime = AnimationTime + deltaTime;
        // Reset clears setQuards and AnimationTime, so the next death latches a fresh position and
        // replays the animation from the start.
        if (TheAnimation.isAnimationFinished(AnimationTime)) {
            Reset();
        }
    }

    public void DeathBang(float xin, float yin, SpriteBatch batch, float deltaTime) {
        TextureRegion reg = (TextureRegion) TheAnimation.getKeyFrame(AnimationTime, false);
        batch.draw(reg.getTexture(), xin - 30, yin - 32, 50, 50, 100, 100, 3.5f, 3.5f, 50, reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), false, false);
        AnimationTime = AnimationTime + deltaTime;
        if (TheAnimation.isAnimationFinished(AnimationTime)) {
            Reset();
        }
    }

    /**
     * Clears LineDead, the three frame counters, the drop request and the latch, but leaves
     * BallDead as it is.
     */
    public void Reset() {
        Left_Or_Right = MathUtils.random(100);
        setQuards = 0;
        AnimationTime = 0;
        LineDead = false;
        Time = 0;
        Keep_The_Ball_Stead_Time = 0;
        Start_Ball_Time = 0;
        DropTheBall = false;
    }

    /**
     * Chooses a preset velocity by Start.Level: 17 below level 4 and from level 17 up, 14 for
     * levels 4 to 6, and 13 for levels 7 to 16. y is always positive, and x is positive when
     * Left_Or_Right is under 50. Example: at level 5 with Left_Or_Right at 62 the result is (-14,
     * 14), and the counter becomes 63.
     */
    public void SetBallSpeedWhenTooLow() {
        int x = 0;
        int y = 15;
        if (Start.Level < 4) {
            if (Left_Or_Right < 50) {
                x = 17;
                y = 17;
            }
            if (Left_Or_Right >= 50) {
                x = -17;
                y = 17;
            }
            // A value of 100 still takes the negative x, then wraps to 0, and the increment below
            // leaves it at 1.
            if (Left_Or_Right == 100) {
                Left_Or_Right = 0;
            }
        }

        if (Start.Level >= 4 && Start.Level < 7) {
            if (Left_Or_Right < 50) {
                x = 14;
                y = 14;
            }
            if (Left_Or_Right >= 50) {
                x = -14;
                y = 14;
            }
            if (Left_Or_Right == 100) {
                Left_Or_Right = 0;
            }
        }

        if (Start.Level >= 7 && Start.Level < 17) {
            if (Left_Or_Right < 50) {
                x = 13;
                y = 13;
            }
            if (Left_Or_Right >= 50) {
                x = -13;
                y = 13;
            }
            if (Left_Or_Right == 100) {
                Left_Or_Right = 0;
            }
        }

        if (Start.Level >= 17) {
            if (Left_Or_Right < 50) {
                x = 17;
                y = 17;
            }
            if (Left_Or_Right >= 50) {
                x = -17;
                y = 17;
            }
            if (Left_Or_Right == 100) {
                Left_Or_Right = 0;
            }
        }

        Left_Or_Right++;
        Ball.setLinearVelocity(x, y);
    }

    public void SetBallSpeed(float x, float y) {
        Ball.setLinearVelocity(x, y);
    }

    public void SetBallPosition(float x, float y, float angle) {
        Ball.setTransform(x, y, angle);
    }

    /**
     * Counts calls while a drop is pending. Once Time passes Start_Time, it raises
     * Start.Ball_Sound so contacts make sound, places the ball at (0, 17) and sends it straight
     * down at 17.
     */
    public void SetBallDropingFromUfo() {
        if (Time > Start_Time) {
            Start.Ball_Sound = true;
            Ball.setTransform(0,17, 90);
            Ball.setLinearVelocity(0, -17);
            DropTheBall = false;
        }
        Time++;
    }

    /**
     * Each check calls the reset on its own, so one call can fire several times, each advancing
     * Left_Or_Right. The upper checks use signed values, so only positive speeds above 17 trigger
     * them.
     */
    private void KeepTheBallSpeadSteady() {
        if (Ball.getLinearVelocity().x > 17) {
            SetBallSpeedWhenTooLow();
        }
        if (Ball.getLinearVelocity().y > 17) {
            SetBallSpeedWhenTooLow();
        }
        if (Math.abs(Ball.getLinearVelocity().y) < 4) {
            SetBallSpeedWhenTooLow();
        }
        if (Math.abs(Ball.getLinearVelocity().x) < 3) {
            SetBallSpeedWhenTooLow();
        }
    }

    /**
     * Zero gravity scale, zero friction and restitution 1 keep the ball bouncing without losing
     * speed. The "ball" user data is the tag MyContactListerner matches.
     */
    private void MakeTheBallBox2d(){
        BodyDef ballDef = new BodyDef();
        ballDef.type = BodyDef.BodyType.DynamicBody;
        ballDef.position.set(0, 0);
        ballDef.gravityScale = 0.0f;
        CircleShape BallShape = new CircleShape();
        BallShape.setRadius(0.5f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.filter.categoryBits = 2;
        fixtureDef.shape = BallShape;
        fixtureDef.density = 6.0f;
        fixtureDef.friction = 0.0f;
        fixtureDef.restitution = 1.0f;

        Ball = theWorld.createBody(ballDef);
        Ball.createFixture(fixtureDef).setUserData("ball");
        // Box2D copies the shape into the fixture, so the shape can be disposed once the fixture
        // exists.
        BallShape.dispose();
        // Replaces the (0, 0) start from the body definition with (20, 20).
        Ball.setTransform(20, 20, 0);

        if (Colour == 0){
            // 30 rays reaching 5 metres; the light follows the body only through Update and
            // StartUpDate.
            The_Point_Of_Light = new PointLight(Handler, 30, Color.WHITE, 5f, 0,0);
        }
        if (Colour == 1){
            The_Point_Of_Light = new PointLight(Handler, 30, Color.GREEN, 5f, 0,0);
        }
        if (Colour == 2){
            The_Point_Of_Light = new PointLight(Handler, 30, Color.PINK, 5f, 0,0);
        }

        The_Point_Of_Light.setSoft(true);

    }

    /**
     * Frees both the light and the physics body; Draw and the speed methods use the body, so they
     * must not run after this.
     */
    public void RemoveBox2dAndLight() {
        The_Point_Of_Light.remove();
        theWorld.destroyBody(Ball);
    }
}
