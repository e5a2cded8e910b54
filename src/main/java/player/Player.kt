package player

import androidx.media3.common.C

/** A voicemail's player as the position poll (app.voicemail.ui.SessionPollingLoop) is handed it. */
interface PlayerSource

/** A media3 player's position, as the position poll reads it. */
class Player(private val player: androidx.media3.common.Player) : PlayerSource {
    /** Where playback stands, in ms. */
    fun currentTimestamp(): Long = player.currentPosition

    /** What is left to play, in ms; 0 while the length is unknown. */
    fun remainingMillis(): Long =
        if (player.duration == C.TIME_UNSET) 0 else player.duration - player.currentPosition
}
