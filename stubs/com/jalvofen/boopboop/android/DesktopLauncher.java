package com.jalvofen.boopboop.android;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the phone: runs the same game, with the PlayServices stand-in, in a desktop window
 * through libGDX's desktop backend. Mouse clicks are taps.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        new Lwjgl3Application(new Start(new PlayServices()), Config());
    }

    static Lwjgl3ApplicationConfiguration Config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Balls in a box");
        config.setWindowedMode(800, 480);
        config.setForegroundFPS(60);
        return config;
    }
}
