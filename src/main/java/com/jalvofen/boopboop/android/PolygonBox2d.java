/*
 * Builds a dynamic Box2D body at the origin whose single fixture is the polygon made from the
 * given vertices. The fixture has collision category 4, no friction or bounce, density 6 and user
 * data "polygon", and the body is kept in ThePoly.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PolygonBox2d {
	
	Body ThePoly;

	public PolygonBox2d(Vector2 []BoxVertices,World TheWorld)
	{
		FixtureDef fixtureDef = new FixtureDef();

		BodyDef SquareDef = new BodyDef();
		SquareDef.type = BodyDef.BodyType.DynamicBody;
		SquareDef.position.set(0.0f, 0.0f);
		
		PolygonShape SquareShape = new PolygonShape();
		SquareShape.set(BoxVertices);
		fixtureDef.shape = SquareShape;
		fixtureDef.filter.categoryBits  = 4;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 0f;
		fixtureDef.density = 6;
		ThePoly = TheWorld.createBody(SquareDef);
		ThePoly.createFixture(fixtureDef).setUserData("polygon");
	
		// The fixture holds its own copy of the shape, so the shape can be freed here.
		SquareShape.dispose();
	}

}
