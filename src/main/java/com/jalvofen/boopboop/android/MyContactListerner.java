/*
 * Plays a hit sound from Box2D contacts. When a contact begins, fixture B carries the "ball" user
 * data and the shared Start.Ball_Sound flag is set, Start.Hit_Poly plays at volume 0.1. Only
 * fixture B is checked. The other three callbacks do nothing.
 */
package com.jalvofen.boopboop.android;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class MyContactListerner  implements ContactListener {
    @Override
    public void beginContact(Contact contact){
        Fixture fb = contact.getFixtureB();


        if ((fb.getUserData() != null) && fb.getUserData().equals("ball") && Start.Ball_Sound){
            Start.Hit_Poly.play(0.1f);
        }

    }

    @Override
    public void endContact(Contact contact){
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold){
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse){
    }
}
