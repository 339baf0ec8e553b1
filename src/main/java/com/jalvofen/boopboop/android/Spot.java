/*
 * Draws one blue spot marker: the 40 by 40 region at its position, scaled by 0.4 about offset
 * 20,20.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Spot {

	Vector2 position;
	
	
	public Spot(Vector2 newposition)
	{
		position = newposition;
	}
	
	public void Draw(SpriteBatch TheBatchToDrawIn)
	{
		TheBatchToDrawIn.draw(Assets.instance.TheGameStuff.Blue_Spot, position.x, position.y, 20, 20,40,40, 0.4f, 0.4f, 0);
	}
}
