// Stand-in for NextLib's media3 extension (io.github.anilbeesetti.nextlib.media3ext), whose FFmpeg
// renderers are not served by Maven Central: it hands on to media3's own renderers, so playback uses
// the platform decoders.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory

@UnstableApi
class NextRenderersFactory(context: Context) : DefaultRenderersFactory(context)
