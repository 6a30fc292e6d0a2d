// Stand-in for ExoPlayer 2.8: the player's renderers; the stand-in player renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
