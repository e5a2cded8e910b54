// Stand-in for Google Play services' tasks (com.google.android.gms.tasks): a task that is already
// complete, with the listeners its callers use.
package com.google.android.gms.tasks

class Task<TResult>(private val value: TResult?, val exception: Exception?) {
    val isCanceled: Boolean get() = false

    /** The task's value; throws if the task failed. */
    @Suppress("UNCHECKED_CAST")
    val result: TResult
        get() = if (exception != null) throw RuntimeException(exception) else value as TResult

    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> {
        if (exception == null) listener.onSuccess(result)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        exception?.let { listener.onFailure(it) }
        return this
    }
}

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}
