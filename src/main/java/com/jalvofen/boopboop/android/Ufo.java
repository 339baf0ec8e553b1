/*
 * Flies a rocking UFO sprite left from (334,300) and sets the beam flag when it reaches x -58. On
 * Start.YouWin, an explosion animation plays at the point where the win was first seen. Draw runs
 * every frame and calls Update; the Sound, Sound2 and Death_Sound flags make each sound play once
 * until Reset clears them.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Ufo {
	
	private float Rotation_Speed;
	float Rotation;
	private int Sound;
	private int setQuards;
	private int Sound2;
	Vector2 position;
	private float Xpos,Ypos;
	
	private int Death_Sound;
	Animation TheAnimation;
	float AnimationTime;
	
	
	public Ufo(Vector2 newposition)
	{
		Rotation_Speed = 1;
		position   = newposition;
		position.x = 334;
		position.y = 300;
		TheAnimation = Assets.instance.TheUfoDead.Ufo_Bang;
	}

	public void Draw(SpriteBatch TheBatchToDrawIn,float delta)
	{
		if(Sound == 0){Sound = 1;Start.Ufo_Sound.play(0.5f);}
		TheBatchToDrawIn.draw(Assets.instance.TheGameStuff.Ufo, position.x, position.y, 60, 33, 120, 66, 1, 1, Rotation);
		Update(TheBatchToDrawIn,delta);
	}
	private void Update(SpriteBatch TheBatchToDrawIn,float delta)
	{
		// 334 minus 98 steps of 4 is exactly -58, so this equality fires once. The next step, to
		// -62, ends the movement.
		if(position.x == -58){Start.Beam_Set_Position = true;if(Sound2 == 0){Sound2 = 1;Start.Beam_Sound.play(0.7f);}}
		if(position.x > -60)position.x -= 4;
		
		if(Start.YouWin)
		{
			// setQuards captures the position only once, so the explosion stays put after
			// DeathBang moves the UFO away.
			if(setQuards == 0)
			{
				Xpos = position.x;
				Ypos = position.y;
				setQuards = 1;
			}
			
			if(!TheAnimation.isAnimationFinished(AnimationTime))DeathBang(Xpos, Ypos, TheBatchToDrawIn, delta);
		}
		
		if(position.x > -60)
		{
			// The direction flips only after passing 6, so Rotation swings between -7 and 7, one
			// per frame, while the UFO moves.
			if(Rotation > 6){Rotation_Speed = -1;}
			if(Rotation < -6){Rotation_Speed = 1;}
			
			Rotation += Rotation_Speed;
		}
		
	}
	
	
	public void DeathBang(float xin,float yin,SpriteBatch TheBatchyIn,float delta) 
	{
		if(Death_Sound == 0){Death_Sound = 1;Start.Ufo_Dead_Sound.play();}
		// Moves the sprite that Draw keeps drawing far below the explosion.
		position.y = -3000;
		TextureRegion  reg = (TextureRegion) TheAnimation.getKeyFrame( AnimationTime , false );
		TheBatchyIn.draw(reg.getTexture(), xin+65,yin-95,50,50,128, 128, 3.9f,3.9f,80, reg.getRegionX(), reg.getRegionY(),reg.getRegionWidth(), reg.getRegionHeight(), false, false);
		// AnimationTime follows real time through delta; Reset sets it to 0 so the animation can
		// play again.
		AnimationTime+=delta;
	}
	public void Reset() 
	{
		Death_Sound = 0;
		AnimationTime = 0;
		setQuards = 0;
		Rotation = 0;
		position.x = 334;
		position.y = 300;
		Sound = 0;
		Sound2 = 0;
	}	
}
