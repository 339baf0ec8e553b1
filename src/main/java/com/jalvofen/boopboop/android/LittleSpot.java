/*
 * Draws one dot of the line as a small rotated sprite and keeps a 10x10 hit box for it. Draw
 * follows the shared TheLine.DeathBang flag. While the flag is false, the dot is drawn and plays
 * its sound at most once. Once it is true, the dot latches its position and plays a smoke
 * animation there instead.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class LittleSpot {
    Vector2 position;
    Rectangle LittleSpot;
    private int hit_count;
    float Rotation;
    boolean HitEdge;
    private float Xpos, Ypos;
    private int setQuards;
    float AnimationTime;
    /**
     * Read when the dot is constructed, so Assets.instance.init must already have run.
     */
    Animation TheAnimation = Assets.instance.TheSmoke.Fuel_Smoke;
    private int Sound;

    public LittleSpot(Vector2 position){
        this.position = position;
        LittleSpot = new Rectangle();
        LittleSpot.height = 10;
        LittleSpot.width = 10;
    }

    public void Draw(SpriteBatch batch, float deltaTime){
        if (!TheLine.DeathBang) {
            batch.draw(Assets.instance.TheGameStuff.TheLineDot, position.x +12, 12 + position.y, 10, 10, 10, 10, .3f, .3f, Rotation);

            // Sound is set to 1 before playing, so each dot plays at most once, and only while
            // Start.Time_Up_Count is 0.
            if ((Sound == 0) && (Start.Time_Up_Count == 0)) {
                Sound = 1;
                Start.Dot.play(0.1f);
            }
        }

        if (TheLine.DeathBang) {
            if (setQuards == 0) {
                Xpos = position.x;
                Ypos = position.y;
                setQuards = 1;
            }
            if (!TheAnimation.isAnimationFinished(AnimationTime)) {
                DeathBang(Xpos, Ypos, batch, deltaTime);
            }
        }
    }


    public Rectangle getBounds(){
        LittleSpot.x = position.x + 12;
        LittleSpot.y = position.y + 15;
        return LittleSpot;
    }

    public void DeathBang(float xin, float yin, SpriteBatch batch, float deltaTime){
        // Moving the dot far below the screen takes its hit box out of play, while the smoke is
        // drawn at the latched coordinates.
        position.y = -3000;
        TextureRegion reg = (TextureRegion) TheAnimation.getKeyFrame(AnimationTime, false);
        batch.draw(reg.getTexture(), xin - 30, yin - 32, 50, 50, 70, 70, .2f, .2f, 0, reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(), false, false);
        AnimationTime = AnimationTime + deltaTime;
    }

}
