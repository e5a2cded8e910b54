/*
 * Consumes scroll deltas from ScrollController as a state machine keyed by label, with a shared
 * BooleanRef flag saying whether another pass is needed. Each pass measures the gap between
 * targetRef and the value of the AnimState in animationRef. For an imprecise delta with a gap of
 * at least maxStep, it dispatches one maxStep-sized step and then runs a linear tween, capped at
 * 100 ms, while SwitchLambda case 0 feeds in new deltas. Otherwise it dispatches the whole gap and
 * waits up to 50 ms. The loop ends on a pass that finds the flag false.
 */
package app.dialer.flow

import animation.AnimState
import animation.Animations
import animation.Easings
import animation.FrameCallback
import callable.Callable2
import completion.Completion
import kotlin.jvm.internal.Ref
import numbers.Rounding
import outcome.Outcomes
import signals.SuspendSignal
import suspension.SuspendBlock

/**
 * Applies queued scroll deltas: large imprecise steps are animated, the rest is dispatched
 * directly, and after each step it waits for the next delta.
 */
class ScrollAnimationCoroutine(
    val targetRef: Ref.FloatRef,
    val animationRef: Ref.ObjectRef<Any?>,
    val deltaRef: Ref.ObjectRef<Any?>,
    val maxStep: Float,
    val controller: ScrollController,
    val speed: Float,
    val logic: ScrollLogic,
    completion: Completion?
) : SuspendBlock(2, completion), Callable2 {

    /**
     * ScrollReceiver kept across suspensions; it is the scope passed to dispatchScroll and to the
     * frame callback.
     */
    var receiver: Any? = null

    /**
     * Flag restored as outerFlag on resume from either wait, and as flag after the animation.
     */
    var loopFlag: Ref.BooleanRef? = null

    /**
     * Flag restored by the waits only; it is nulled while the animation is suspended, because
     * label 2 reads loopFlag alone.
     */
    var resultFlag: Ref.BooleanRef? = null

    /**
     * Duration of the last tween, kept so the following wait can time out after 50 minus it.
     */
    var durationMs: Int = 0

    var label: Int = 0

    override fun create(value: Any?, completion: Completion): Completion {
        val coroutine = ScrollAnimationCoroutine(
            targetRef, animationRef, deltaRef, maxStep, controller, speed, logic, completion
        )
        coroutine.receiver = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Completion) as ScrollAnimationCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val state = label
        var animation = animationRef
        var deltas = deltaRef
        var target = targetRef
        var scope: ScrollReceiver? = null
        var heldAnimation: Ref.ObjectRef<Any?>? = null
        var outerFlag: Ref.BooleanRef? = null
        var flag: Ref.BooleanRef? = null
        var waitResult: Any? = null
        var duration = 0
        var heldDeltas: Ref.ObjectRef<Any?>? = null
        var heldTarget: Ref.FloatRef? = null
        var settleFlag: Ref.BooleanRef? = null
        var settleResult: Any? = null
        var activeScope: ScrollReceiver? = null
        var step: Int
        // Resume dispatch: label 1 returns from the settle wait (step 3), label 2 from the
        // animation (step 1) and label 3 from the post-animation wait (step 2); label 0 starts
        // with the flag true, so the first pass always runs.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    flag = resultFlag
                    outerFlag = loopFlag
                    scope = receiver as ScrollReceiver?
                    Outcomes.throwOnFailure(`$result`)
                    heldAnimation = animation
                    waitResult = `$result`
                    step = 2
                } else {
                    duration = durationMs
                    flag = loopFlag
                    scope = receiver as ScrollReceiver?
                    Outcomes.throwOnFailure(`$result`)
                    heldDeltas = deltas
                    heldTarget = target
                    step = 1
                }
            } else {
                settleFlag = resultFlag
                outerFlag = loopFlag
                scope = receiver as ScrollReceiver?
                Outcomes.throwOnFailure(`$result`)
                heldAnimation = animation
                settleResult = `$result`
                step = 3
            }
        } else {
            Outcomes.throwOnFailure(`$result`)
            activeScope = receiver as ScrollReceiver?
            flag = Ref.BooleanRef()
            flag.element = true
            step = 0
        }
        // step picks where the loop continues: 0 runs a pass, 1 follows an animation, and 2 or 3
        // stores a wait's Boolean into the flag before the next pass.
        while (true) {
            val current: Ref.BooleanRef
            when (step) {
                0 -> current = flag!!
                // After an animated step: wait for the next delta unless one already arrived.
                1 -> {
                    // If the frame callback already set the flag during the animation, the wait is
                    // skipped and the next pass runs at once.
                    if (!flag!!.element) {
                        receiver = scope
                        loopFlag = flag
                        resultFlag = flag
                        label = 3
                        heldAnimation = animation
                        deltas = heldDeltas!!
                        target = heldTarget!!
                        // The timeout is shortened by the tween just run; for example, a 30 ms
                        // tween leaves a wait of up to 20 ms.
                        waitResult = ScrollController.awaitNext(
                            controller, deltas, target, logic, heldAnimation, 50L - duration, this
                        )
                        if (waitResult === suspended) {
                            return suspended
                        }
                        outerFlag = flag
                        step = 2
                        continue
                    }
                    activeScope = scope
                    deltas = heldDeltas!!
                    target = heldTarget!!
                    step = 0
                    continue
                }
                2 -> {
                    flag!!.element = waitResult as Boolean
                    animation = heldAnimation!!
                    activeScope = scope
                    current = outerFlag!!
                }
                else -> {
                    settleFlag!!.element = settleResult as Boolean
                    animation = heldAnimation!!
                    activeScope = scope
                    current = outerFlag!!
                }
            }
            val keepRunning = current.element
            val unit = Unit
            if (!keepRunning) {
                return unit
            }
            // The flag is cleared before the pass does its work, so the loop repeats only if a
            // wait or the frame callback sets it again.
            current.element = false
            // Gap still to scroll; for example, a target of 300 with an animated value of 120
            // gives 180.
            val remaining = target.element - ((animation.element as AnimState).valueState.value as Number).toFloat()
            val precise = (deltas.element as ScrollDelta).precise
            val scrollController = controller
            if (!precise) {
                val distance = Math.abs(remaining)
                val limit = maxStep
                // Example with maxStep 100 and speed 2: a gap of 180 dispatches 100, moves the
                // value to 220 and leaves 80, so the tween lasts round(80 / 2) = 40.
                if (!(distance < limit)) {
                    val stepDelta = Math.signum(remaining) * limit
                    scrollController.dispatchScroll(activeScope, stepDelta)
                    val previous = animation.element as AnimState
                    // The animation state jumps forward by the step just dispatched, so the tween
                    // covers only the rest of the gap.
                    val next = Animations.copy(
                        previous, (previous.valueState.value as Number).toFloat() + stepDelta, 0.0f, 30
                    )
                    animation.element = next
                    duration = Rounding.roundToInt(
                        Math.abs(target.element - (next.valueState.value as Number).toFloat()) / speed
                    )
                    // Long gaps are capped, so no tween runs longer than 100.
                    if (duration > 100) {
                        duration = 100
                    }
                    val running = animation.element as AnimState
                    val goal = target.element
                    // The frame updater shares current, deltas and target, so deltas that arrive
                    // mid-animation update the target and set the flag for the next pass.
                    val updater = SwitchLambda(controller, deltas, target, logic, current, 0)
                    flag = current
                    heldDeltas = deltas
                    heldTarget = target
                    receiver = activeScope
                    loopFlag = flag
                    resultFlag = null
                    durationMs = duration
                    label = 2
                    val progress = Ref.FloatRef()
                    progress.element = (running.valueState.value as Number).toFloat()
                    val animScope = activeScope
                    var animResult: Any? = Animations.animateTo(
                        running,
                        goal,
                        Animations.tween(duration, 0, Easings.LINEAR, 2),
                        true,
                        FrameCallback(progress, controller, animScope, updater, 3),
                        this
                    )
                    // Any outcome of animateTo other than suspension is treated as Unit, and the
                    // loop continues at step 1.
                    if (animResult !== SuspendSignal.COROUTINE_SUSPENDED) {
                        animResult = unit
                    }
                    if (animResult === suspended) {
                        return suspended
                    }
                    scope = animScope
                    step = 1
                    continue
                }
            }
            settleFlag = current
            heldAnimation = animation
            // Precise deltas, and gaps smaller than maxStep, are dispatched in one call with no
            // animation.
            scrollController.dispatchScroll(activeScope, remaining)
            receiver = activeScope
            loopFlag = settleFlag
            resultFlag = settleFlag
            label = 1
            // Waits up to 50; the Boolean it returns becomes the flag and decides whether another
            // pass runs.
            settleResult = ScrollController.awaitNext(controller, deltas, target, logic, heldAnimation, 50L, this)
            if (settleResult === suspended) {
                return suspended
            }
            outerFlag = settleFlag
            scope = activeScope
            step = 3
        }
    }
}
