/* Stand-in for the Falcon SDK's renderer contract: the camera texture goes in, each frame is drawn
 * between the output's beginFrame and endFrame. */
package com.alipay.android.phone.falcon.falconlooks;

import android.graphics.Rect;

public interface Renderer {
    void realize();

    void unrealize();

    void setInputTransform(float[] transform);

    void setInputSize(int width, int height, Rect crop);

    void setInputTexture(int textureId);

    void setRenderOutput(RenderOutput output);

    void draw();

    interface RenderOutput {
        void beginFrame();

        void endFrame();
    }
}
