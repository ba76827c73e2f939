// Stand-in for the cocos2d-x engine, which is not rebuilt here: no renderer and no script engine.
package org.cocos2dx.lib;

/** The stand-in has no GL thread: work meant for it runs on the caller's thread. */
public final class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
