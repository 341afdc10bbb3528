// Stand-in for Matisse 0.5.3: the Glide image engine. The system picker draws its own thumbnails,
// so the engine only has to exist for the builder chain.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {

    public GlideEngine() {
    }
}
