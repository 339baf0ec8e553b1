/*
 * Holds the game's sprite art in one shared instance, all taken from a single texture atlas. init
 * must run before any holder is read. It blocks until the atlas has loaded, switches every atlas
 * texture to linear filtering, and then builds four holder objects. Three holders wrap named frame
 * sequences as animations that play once at 0.025 seconds per frame; the fourth keeps single named
 * regions. Other classes read the holders straight from the instance; Ball and LittleSpot, for
 * example, take their explosion and smoke animations when they are constructed.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable, AssetErrorListener {

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    public static final Assets instance = new Assets();
    /**
     * Set by init and kept, so later lookups go through the same manager that loaded the atlas.
     */
    private AssetManager assetManager;

    /**
     * Package-private holders that stay null until init runs; any Ball or LittleSpot built earlier
     * would read null here.
     */
    BackGroundAndStuff TheGameStuff;
    UfoDead TheUfoDead;
    BallDead TheBallDead;
    SpawnPolySmoke TheSmoke;



    private Assets() {
    }



        /**
         * finishLoading blocks until every queued asset is ready, so the get below finds the atlas
         * loaded. A second call rebuilds all four holders from the atlas.
         */
        public void init(AssetManager assetManager) {
        this.assetManager = assetManager;
        assetManager.load("pics.pack", TextureAtlas.class);
        assetManager.finishLoading();
        TextureAtlas atlas = assetManager.get("pics.pack");
        // Linear filtering for both minification and magnification smooths the sprites that are
        // drawn scaled and rotated, such as the spinning ball and the 3.5x explosions.
        for (Texture t : atlas.getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        TheSmoke = new SpawnPolySmoke(atlas);
        TheBallDead = new BallDead(atlas);
        TheUfoDead = new UfoDead(atlas);
        TheGameStuff = new BackGroundAndStuff(atlas);
    }

    /**
     * Inner non-static classes, so each holder is tied to the enclosing Assets object that init
     * builds it in.
     */
    public class UfoDead {
        public final Animation Ufo_Bang;

        public UfoDead(TextureAtlas atlas) {
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("ToonExplosion6");
            // findRegions collects every region with this name in index order. At 0.025 s per
            // frame, a 20-frame sequence lasts 0.5 s, and NORMAL mode holds the last frame, so
            // isAnimationFinished turns true once that time has passed.
            Ufo_Bang = new Animation(0.025f, regions, Animation.PlayMode.NORMAL);

        }
    }

    public class BallDead {
        public final Animation Ball_Bang;

        public BallDead(TextureAtlas atlas) {
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("ToonExplosion4");
            Ball_Bang = new Animation(0.025f, regions, Animation.PlayMode.NORMAL);

        }
    }

    public class SpawnPolySmoke {
        public final Animation Fuel_Smoke;

        public SpawnPolySmoke (TextureAtlas atlas) {
            Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions("ToonExplosion3");
            // Same timing as the explosions; LittleSpot plays this sequence as the smoke left
            // where a dot vanishes.
            Fuel_Smoke = new Animation(0.025f, regions, Animation.PlayMode.NORMAL);
        }
    }

    /**
     * Single regions looked up by name. findRegion returns null for a name missing from the atlas,
     * and that null is then stored in the final field.
     */
    public class BackGroundAndStuff {
        public final TextureAtlas.AtlasRegion TheLineDot;
        public final TextureAtlas.AtlasRegion Start_Screen;
        public final TextureAtlas.AtlasRegion Game_Over;
        public final TextureAtlas.AtlasRegion Get_Ready;
        public final TextureAtlas.AtlasRegion Grass;
        public final TextureAtlas.AtlasRegion Out_Of_Time;
        public final TextureAtlas.AtlasRegion Blue_Spot;
        public final TextureAtlas.AtlasRegion Ball;
        public final TextureAtlas.AtlasRegion Start;
        public final TextureAtlas.AtlasRegion OneLife;
        public final TextureAtlas.AtlasRegion Two_Lives;
        public final TextureAtlas.AtlasRegion Three_Lives;
        public final TextureAtlas.AtlasRegion Four_Lives;
        public final TextureAtlas.AtlasRegion Thirty;
        public final TextureAtlas.AtlasRegion Fifty;
        public final TextureAtlas.AtlasRegion Seventy;
        public final TextureAtlas.AtlasRegion Eighty;
        public final TextureAtlas.AtlasRegion Stop_Watch;
        public final TextureAtlas.AtlasRegion Level_Completed;
        public final TextureAtlas.AtlasRegion You_Need_Thirty;
        public final TextureAtlas.AtlasRegion You_Need_Fifty;
        public final TextureAtlas.AtlasRegion You_Need_Seventy;
        public final TextureAtlas.AtlasRegion You_Need_Eighty;
        public final TextureAtlas.AtlasRegion Ufo;
        public final TextureAtlas.AtlasRegion Blue_Poly;
        public final TextureAtlas.AtlasRegion Pink_Poly;
        public final TextureAtlas.AtlasRegion Red_Poly;
        public final TextureAtlas.AtlasRegion Yellow_Poly;
        public final TextureAtlas.AtlasRegion Green_Poly;
        public final TextureAtlas.AtlasRegion White;

        public BackGroundAndStuff(TextureAtlas atlas) {
            TheLineDot = atlas.findRegion("chain");
            Start_Screen = atlas.findRegion("boop");
            Game_Over = atlas.findRegion("gameover");
            Get_Ready = atlas.findRegion("getready");
            Grass = atlas.findRegion("grass");
            Out_Of_Time = atlas.findRegion("outoftime");
            Blue_Spot = atlas.findRegion("spot2");
            Ball = atlas.findRegion("spot");
            Start = atlas.findRegion("start");
            OneLife = atlas.findRegion("onelives");
            Two_Lives = atlas.findRegion("twolives");
            Three_Lives = atlas.findRegion("threelives");
            Four_Lives = atlas.findRegion("fourlives");
            Thirty = atlas.findRegion("thirty");
            Fifty = atlas.findRegion("fifty");
            Seventy = atlas.findRegion("seventy");
            Eighty = atlas.findRegion("eighty");
            Stop_Watch = atlas.findRegion("watch");
            Level_Completed = atlas.findRegion("win");
            You_Need_Thirty = atlas.findRegion("youneed30");
            You_Need_Fifty = atlas.findRegion("youneed50");
            You_Need_Seventy = atlas.findRegion("youneed70");
            You_Need_Eighty = atlas.findRegion("youneed80");
            Ufo = atlas.findRegion("ufo");
            Blue_Poly = atlas.findRegion("blue");
            Pink_Poly = atlas.findRegion("pink");
            Red_Poly = atlas.findRegion("red");
            Yellow_Poly = atlas.findRegion("yellow");
            Green_Poly = atlas.findRegion("green");
            White = atlas.findRegion("white");



        }
    }


    @Override
    public void dispose() {
    }

    @Override
    public void error(AssetDescriptor assetDescriptor, Throwable throwable) {
    }
}
