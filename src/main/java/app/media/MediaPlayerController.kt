/*
 * Plays one looping sound resource at a time on the music stream. play sets the volume, releases
 * any current player, then creates the new player on the IO dispatcher and starts it on Main. The
 * generation counter, bumped by every release, lets a creation that finishes late tell that a
 * newer play or release has superseded it.
 */
package app.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaPlayerController @Inject constructor(val context: Context) {
    val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val maxVolume by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    var mediaPlayer: MediaPlayer? = null
    var isPreparing = false
    private var generation = 0
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun play(resId: Int, volume: Int) {
        setVolume(volume)
        release()
        // Captured after release's increment: e.g. play leaves generation at 3 and captures 3; a
        // release before creation finishes makes it 4, so that player is released instead of
        // started.
        val token = generation

        scope.launch {
            val player = withContext(Dispatchers.IO) {
                MediaPlayer.create(context, resId)
            }
            if (token != generation) {
                player?.release()
                return@launch
            }
            mediaPlayer = player
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        }
    }

    /**
     * Sets the music stream to the chosen volume index (0 to [maxVolume]); -1, the value before
     * any is saved, means the maximum.
     */
    fun setVolume(volume: Int) {
        val index = if (volume < 0) maxVolume else volume.coerceAtMost(maxVolume)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0)
    }

    fun release() {
        // Bumped first so any creation still in flight sees a stale token.
        generation++
        mediaPlayer?.stop()
        try {
            mediaPlayer?.reset()
        }
        catch (ex: Exception) {
            // a player in an invalid state cannot be reset; it is released below anyway
        }
        // Release frees the native player; nulling the field keeps later calls from touching it.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
