/*
 * Fans analytics calls out to every registered tracker, and runs this object's own annotated
 * handlers first for tracked events. init must run before use: it adds the Firebase tracker,
 * registers screen tracking and builds the subscribers map by reflecting over the @OnEvent
 * methods. trackEvent then looks up the event's exact class on a GlobalScope coroutine and
 * forwards the event to each tracker.
 */
package io.brasarel.app.analytic

import android.app.Application
import io.brasarel.adjust.AdjustTracker
import io.brasarel.app.analytic.core.Event
import io.brasarel.app.analytic.core.Tracker
import io.brasarel.app.analytic.events.PostCommentEvent
import io.brasarel.app.analytic.events.SendReactionEvent
import io.brasarel.app.analytic.screens.ScreenView
import io.brasarel.app.analytic.trackers.FirebaseTracker
import io.brasarel.sdk.LOG
import java.lang.reflect.Method
import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object Analytics : KoinComponent {

    private const val TAG = "Analytics"

    private val adjust by inject<AdjustTracker>()
    private val trackers = ArrayList<Tracker>()

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class OnEvent(val clazz: KClass<out Event>)

    /**
     * Keyed by the exact event class, and empty until init runs, so earlier events reach no
     * subscriber.
     */
    private var subscribers: Map<KClass<*>, (Event) -> Unit> = HashMap()

    /**
     * Catching here keeps one failing subscriber from stopping the other subscribers and the
     * trackers.
     */
    private fun Method.invokeSafe(instance: Any, vararg args: Any?) {
        try {
            invoke(instance, *args)
        } catch (e: Exception) {
            LOG.e(TAG, "failed to invoke subscriber for $name", e)
        }
    }

    private fun _init() {
        // find methods with @OnEvent annotation
        val methods = Analytics::class.java.declaredMethods
            .filterTo(ArrayList(), {
                it.isAnnotationPresent(OnEvent::class.java)
            })
        // group methods by event class
        val observers: MutableMap<KClass<*>, MutableList<Method>> = HashMap()
        methods.forEach {
            it.getAnnotation(OnEvent::class.java)?.clazz?.let { clazz ->
                var listeners = observers.get(clazz)
                if (listeners == null) {
                    listeners = ArrayList()
                    observers.put(clazz, listeners)
                }
                listeners!!.add(it)
            }
        }
        // Each entry calls its methods in the order getDeclaredMethods returned them, and
        // reflection does not fix that order.
        subscribers = observers.mapValues { (_, listeners) ->
            { event: Event -> listeners.forEach { method -> method.invokeSafe(this, event) } }
        }
    }

    fun init(app: Application) {
        trackers.add(FirebaseTracker(app))
        app.registerActivityLifecycleCallbacks(ScreenTracker())
        _init()
    }

    @OnEvent(PostCommentEvent::class)
    fun onPostComment(event: PostCommentEvent) {
        // For example, trackEvent(PostCommentEvent) sets retention_commented to yes on every
        // tracker before the trackers receive the event itself.
        setUserProperty("retention_commented", "yes")
    }

    @OnEvent(SendReactionEvent::class)
    fun onPostReaction(event: SendReactionEvent) {
        setUserProperty("retention_reacted", "yes")
    }

    fun setChannelId(channelId: Long) {
        trackers.forEach {
            // The id is sent as its decimal string; for example, 42L becomes "42".
            it.setActiveChannelId(channelId.toString())
        }
    }

    fun setUserProperty(name: String, value: String?) {
        trackers.forEach {
            it.setUserProperty(name, value)
        }
    }

    fun trackEvent(event: Event): Job {
        return GlobalScope.launch {
            // A subclass of an annotated event class finds no entry, because the lookup uses the
            // runtime class.
            subscribers[event::class]?.invoke(event)
            trackers.forEach {
                it.track(event)
            }
        }
    }

    fun trackScreen(screenView: ScreenView) {
        // Runs on the caller's thread, unlike trackEvent.
        trackers.forEach {
            it.track(screenView)
        }
    }

}
