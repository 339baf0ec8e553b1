package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the phone's GL binding, which Robolectric lacks, for the Android test alone:
 * empty, since GL never runs there.
 */
public class GLImpl implements GL {
}
