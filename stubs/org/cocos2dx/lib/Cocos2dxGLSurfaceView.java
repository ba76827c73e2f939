// Stand-in for the cocos2d-x engine, which is not rebuilt here: no renderer and no script engine.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Where the game would render: a plain dark green surface. */
public class Cocos2dxGLSurfaceView extends View {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(16, 64, 32));
    }
}
