// Stand-in for the cocos2d-x engine, which is not rebuilt here: no renderer and no script engine.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Takes the scripts the app hands to the game and keeps them, in order, as the game side has received them. */
public final class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());

    public static int evalString(String script) {
        evaluated.add(script);
        return 1;
    }
}
