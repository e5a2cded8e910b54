/*
 * Implements one FlowCollector whose emit picks one of seven behaviours by the integer kind,
 * reusing three untyped slots (target, source, transform) that each branch casts to the types it
 * needs. The secondary constructors fix the kind and the slot order for kinds 2, 5 and 3. The
 * other kinds are built only through the primary constructor. The constructor used decides what
 * each slot must hold, and a mismatch shows up as a ClassCastException on the first emit, not at
 * construction.
 */
package app.flow

import app.core.ContentState
import app.data.Repository
import app.dropdown.MultiLambda
import app.search.SearchState
import app.state.ObservableValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/** Flow collector whose behaviour is chosen by [kind]. */
class BranchCollector(
    val target: (Any?),
    val source: (Any?),
    val transform: (Any?),
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Kind 2 keeps the shared flag in target, the downstream in source and the predicate in
     * transform.
     */
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: Function2<*, *, *>) :
        this(matched, downstream, predicate, 2)

    /**
     * The arguments are reordered to match the casts in kind 5: activeState goes to target,
     * progressState to source and itemsState to transform.
     */
    constructor(itemsState: MutableState<*>, activeState: MutableState<*>, progressState: p0.e0_2) :
        this(activeState, progressState, itemsState, 5)

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) :
        this(context, Db.b_2.m(context), Cb.G_2(downstream, null), 3)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 publishes false for a false value without reading any state. For a true
                // value it calls the function held in the transform state with the current
                // position and the selection, and publishes its Boolean result.
                val flag = if (value as Boolean) {
                    val a = (transform as MutableState<*>).value as (Any?, Any?) -> Any?
                    val state = source as ContentState
                    a(state.position.current(), state.selection.value) as Boolean
                } else {
                    false
                }
                (target as ObservableValue).setValue(flag)
                return
            }

            1 -> {
                val holder = source as Ref.ObjectRef<Any?>
                // Kind 1 forwards a value only when the holder still has Cb.c.b or the value
                // differs by equals. The holder is updated before forwarding, so the input 1, 1, 2
                // forwards 1 and 2.
                if (holder.element === Cb.c.b || holder.element != value) {
                    holder.element = value
                    (transform as FlowCollector<Any?>).emit(value)
                }
                return
            }

            2 -> {
                val ref = target as Ref.BooleanRef
                val collector = source as FlowCollector<Any?>
                // Kind 2 drops values while the predicate holds. The first value that fails it
                // sets the flag and is forwarded, and after that every value passes without
                // calling the predicate. With x < 3 on 1, 2, 5, 1 it forwards 5 and 1.
                if (ref.element) {
                    collector.emit(value)
                    return
                }
                val predicate = transform as suspend (Any?) -> Any?
                if (!(predicate(value) as Boolean)) {
                    ref.element = true
                    collector.emit(value)
                }
                return
            }

            3 -> {
                Cb.c.b(target as CoroutineContext, value, source, transform as Cb.G_2)
                return
            }

            4 -> {
                // Kind 4 ignores a null query and leaves any running job alone. A non-null query
                // first cancels the previous job, so at most one search from this collector runs.
                // "abc" only cancels, and "abcd" also launches a new job.
                val query = value as String?
                if (query != null) {
                    val builder = target as SearchState
                    var existingJob = builder.job
                    val completableJob = existingJob as Job?
                    completableJob?.cancel(null)
                    if (query.length > 3) {
                        existingJob = (source as CoroutineScope).launch(
                            block = MultiLambda(transform as Repository, query, null)
                        )
                        builder.job = existingJob
                    }
                }
                return
            }

            5 -> {
                val event = value as f.b_2
                // Kind 5 acts only when the items list has more than one entry. It sets the active
                // state before passing the event's c to the store.
                if ((transform as MutableState<List<*>>).value.size > 1) {
                    (target as MutableState<Boolean>).value = true
                    val progress = event.c
                    val store = source as p0.e0_2
                    store.m(progress)
                }
                return
            }

            else -> {
                val flags = value as I.i_2
                var list = target as ArrayList<Any?>
                // The default branch mutates the shared list in place. For g_2, d_2 and m it adds
                // the whole value, for h_2, e_2, n and l_2 it removes the value's a field, and for
                // any other subtype it leaves the list unchanged.
                when (flags) {
                    is I.g_2 -> list.add(flags)
                    is I.h_2 -> list.remove(flags.a)
                    is I.d_2 -> list.add(flags)
                    is I.e_2 -> list.remove(flags.a)
                    is I.m -> list.add(flags)
                    is I.n -> list.remove(flags.a)
                    is I.l_2 -> list.remove(flags.a)
                }
                // This is the last element, or null when the list is empty, and a coroutine is
                // launched on every emit even if the list did not change.
                val snapshot = list.lastOrNull() as I.i_2?
                val scope = source as CoroutineScope
                scope.launch(block = l0.p0_2(transform as l0.u0_2, snapshot, null))
                return
            }
        }
    }
}
