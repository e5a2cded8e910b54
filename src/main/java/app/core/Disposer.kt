/*
 * Undoes registrations. Each kind removes or releases what a matching setup added, with owner and
 * handle carrying the two objects involved. Kinds 0 to 5 reverse ActionCallback kinds 0, 3, 4, 5,
 * 23 and 27. The remaining kinds detach route, screen, playback and widget observers or text
 * listeners, end a held press, or release audio routing and the player.
 */
package app.core

import android.media.AudioManager
import android.view.View
import androidx.lifecycle.LifecycleOwner

import callbacks.CallbackHolder
import compat.AnimationCompat
import compat.InsetsCompat
import interaction.InteractionEmitter
import interaction.Press
import interaction.PressRelease
import java.util.concurrent.CopyOnWriteArraySet
import layout.ViewAttachTracker
import navigation.RouteEntry
import navigation.RouteLifecycleObserver
import player.PlaybackEngine
import playback.AudioRouting
import playback.PlaybackListener
import playback.PlaybackObserver
import routing.RouteHost
import routing.RouteObserver
import runtime.Disposable
import runtime.MutableValue
import runtime.ValueHolder
import screen.ScreenEvent
import screen.ScreenEvents
import screen.ScreenModel
import screenlife.ScreenObserver
import text.SaveableHolder
import textfield.ListenerRegistry
import widget.WidgetObserver

class Disposer(val kind: Int, val owner: Any?, val handle: Any?) : Disposable {
    override fun dispose() {
        val token = handle
        val info = owner
        when (kind) {
            0 -> (info as VisibilityState).entries.remove(token as VisibilityEntry)
            1 -> (info as SceneNode).children.remove(token as SceneNode)
            2 -> {
                val panel = info as SceneNode
                // The item is looked up through the slot's holder at dispose time; an empty holder
                // removes nothing.
                val layout = (token as ItemSlot).holder.value as ItemHolder?
                if (layout != null) {
                    panel.items.remove(layout.item)
                }
            }
            3 -> (info as SceneNode).items.remove(token as SceneItem)
            4 -> {
                val tracker = info as ViewAttachTracker
                // Cleanup runs only when this call brings attachCount down to exactly zero, so the
                // listeners stay while other attachers remain.
                if (--tracker.attachCount == 0) {
                    val view = token as View
                    InsetsCompat.setInsetsListener(view, null)
                    AnimationCompat.setAnimationCallback(view, null)
                    view.removeOnAttachStateChangeListener(tracker.attachListener)
                }
            }
            5 -> (info as SaveableHolder).entries.remove(token)
            6 -> (info as RouteEntry).observers.remove(token as RouteObserver)
            7 -> {
                val module = token as RouteHost
                // Each route entry in the holder's current list is released from the host's
                // tracker.
                for (entry in (info as ValueHolder<*>).value as List<RouteEntry>) {
                    module.tracker().release(entry)
                }
            }
            8 -> (info as LifecycleOwner).lifecycle.b(token as RouteLifecycleObserver)
            9 -> {
                ((info as ScreenEvents).onEvent as (Any?) -> Any?).invoke(ScreenEvent.CLOSED)
                val node = token as ScreenModel
                // The selection is cleared only when the saved state holds should_reset as true.
                // Both choices and the session are cleared every time, and a present session is
                // stopped first.
                if (node.savedState.get("should_reset") == true) {
                    node.select(null)
                }
                node.primaryChoice.update(null)
                node.secondaryChoice.update(null)
                val handler = node.session
                if (handler != null) {
                    handler.stop()
                }
                node.session = null
            }
            10 -> {
                val store = info as MutableValue<Any?>
                val items = store.value as Press?
                if (items != null) {
                    val batch = PressRelease(items)
                    (token as InteractionEmitter?)?.tryEmit(batch)
                    store.value = null
                }
            }
            11 -> {
                val listener = token as Function1<*, *>
                (info as ListenerRegistry).listeners.remove(listener)
            }
            12 -> (info as LifecycleOwner).lifecycle.b(token as ScreenObserver)
            13 -> {
                // Audio routing is turned off before the engine is released.
                AudioRouting.apply(token as AudioManager, false)
                (info as PlaybackEngine).release()
            }
            14 -> {
                val player = info as PlaybackEngine
                // The engine and its callback holder each check the calling thread before the
                // holder set is touched.
                player.verifyThread()
                val listener = token as PlaybackListener
                val notifier = player.callbacks
                notifier.verifyThread()
                val station = notifier.holders as CopyOnWriteArraySet<CallbackHolder>
                // Iterating a CopyOnWriteArraySet walks a snapshot, so removing holders inside the
                // loop is allowed. Every holder for this listener is marked released and removed.
                // A holder with a pending event first has that event dispatched once.
                for (plugin in station) {
                    if (plugin.listener == listener) {
                        plugin.released = true
                        if (plugin.pending) {
                            plugin.pending = false
                            val flags = plugin.flags.build()
                            notifier.releasedEvent.dispatch(plugin.listener, flags)
                        }
                        station.remove(plugin)
                    }
                }
            }
            15 -> (info as LifecycleOwner).lifecycle.b(token as PlaybackObserver)
            else -> (info as LifecycleOwner).lifecycle.b(token as WidgetObserver)
        }
    }
}
