/*
 * Builds a bare ball body in the given world, with no light or drawing. It is a dynamic circle of
 * radius 0.5 at (0, 4), with zero gravity scale and friction and restitution 1, tagged "ball" like
 * Ball's body. Its density is 0, where Ball uses 6.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class BallBox2D {
    Body Ball;

    public BallBox2D(World TheWorld){
        BodyDef ballDef = new BodyDef();
        ballDef.type = BodyDef.BodyType.DynamicBody;
        ballDef.position.set(0, 4);
        ballDef.gravityScale = 0.0f;
        CircleShape BallShape = new CircleShape();
        BallShape.setRadius(0.5f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.filter.categoryBits = 2;
        fixtureDef.shape = BallShape;
        fixtureDef.density = 0.0f;
        fixtureDef.friction = 0.0f;
        fixtureDef.restitution = 1.0f;

        Ball = TheWorld.createBody(ballDef);
        Ball.createFixture(fixtureDef).setUserData("ball");
        BallShape.dispose();
    }
}
