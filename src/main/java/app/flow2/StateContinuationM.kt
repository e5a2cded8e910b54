/*
 * Saves the holder, collector, resume result and label across suspensions of the three-argument
 * StateFactory.first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * On resume it stores the result, sets the label's sign bit and re-enters first with this
 * continuation.
 */
class StateContinuationM(c: Continuation<*>?) : ContinuationImpl(c as Continuation<Any?>?) { var holder: Ref.ObjectRef<*>?=null; var collector: StateCollector?=null; var result: Any?=null; var label=0; override fun invokeSuspend(result: Result<Any?>): Any? { this.result=result; label=label or Int.MIN_VALUE; return StateFactory.first(null,null,this) } }
