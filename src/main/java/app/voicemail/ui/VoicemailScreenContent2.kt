package app.voicemail.ui

import K.A0_2
import K.E0_2
import K.P0_2

import androidx.compose.ui.Modifier

import app.chrome.AppChrome

import l0.K1_2

import p0.X0_2
import p0.m0_2

class VoicemailScreenContent2 private constructor(val kind: Int, val signInState: AppChrome, val onRetry: VoicemailViewModel, val isLoading: p0.Z_2<*>, val voicemails: p0.Z_2<*>, val isEditable: Boolean, val isSelectionMode: Boolean, val hasLoaded: p0.Z_2<*>, val errorMessage: p0.Z_2<*>, val voicemailItems: D0.s_2<*>, val selection: p0.Z_2<*>, val pendingDelete: p0.Z_2<*>) : mb.e_2 {
    constructor(signInState: AppChrome, onRetry: VoicemailViewModel, isLoading: p0.Z_2<*>, voicemails: p0.Z_2<*>, isEditable: Boolean, isSelectionMode: Boolean, hasLoaded: p0.Z_2<*>, errorMessage: p0.Z_2<*>, voicemailItems: D0.s_2<*>, selection: p0.Z_2<*>, pendingDelete: p0.Z_2<*>) : this(0, signInState, onRetry, isLoading, voicemails, isEditable, isSelectionMode, hasLoaded, errorMessage, voicemailItems, selection, pendingDelete)

    // Content form: here isLoading carries the list state and voicemails the loading flag.
    constructor(signInState: AppChrome, onRetry: VoicemailViewModel, isLoading: p0.Z_2<*>, isEditable: Boolean, isSelectionMode: Boolean, voicemails: p0.Z_2<*>, hasLoaded: p0.Z_2<*>, errorMessage: p0.Z_2<*>, voicemailItems: D0.s_2<*>, selection: p0.Z_2<*>, pendingDelete: p0.Z_2<*>) : this(1, signInState, onRetry, isLoading, voicemails, isEditable, isSelectionMode, hasLoaded, errorMessage, voicemailItems, selection, pendingDelete)

    override fun b(v1: Any?, v2: Any?, v3: Any?): Any? {
        when (kind) {
            0 -> {
                val v4: A0_2 = v1 as A0_2
                val composer = v2 as p0.G_2
                var v7: Int = v3 as Int
                if ((v7 and 6) == 0) {
                    v7 = v7 or if (composer.f(v4)) 4 else 2
                }
                var refreshing = false
                if (composer.S(v7 and 1, (v7 and 0x13) != 18)) {
                    val loadingState = isLoading
                    val booleanValue: Boolean = loadingState.value as Boolean
                    val listState = voicemails
                    // refreshing is true only when a load runs over a non-empty list. A load with
                    // nothing shown yet takes the full-screen spinner in the content form instead.
                    if (booleanValue && !(listState.value as List<*>).isEmpty()) {
                        refreshing = true
                    }
                    val h: Boolean = composer.h(signInState)
                    val changed = h or composer.h(onRetry)
                    var v12 = composer.P()
                    // composer.P() returns the remembered action. It is rebuilt only when
                    // signInState or onRetry changed or the slot holds p0.j_2.a, so recomposition
                    // reuses the same instance.
                    if (changed || v12 === p0.j_2.a) {
                        v12 = DispatchingAction(2, signInState, onRetry)
                        composer.m0(v12)
                    }
                    val modifier: Modifier = K.d_2.A(P0_2.c, v4)
                    // The content form swaps the slots: listState goes in isLoading and
                    // loadingState in voicemails, matching the content constructor.
                    n0.i_2.b(refreshing, v12 as mb.a_2, modifier, null, null, null,
                        z0.e_2.e(-328315970, VoicemailScreenContent2(signInState, onRetry, listState, isEditable, isSelectionMode, loadingState, hasLoaded, errorMessage, voicemailItems, selection, pendingDelete), composer),
                        composer, 1572864)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val composer = v2 as p0.G_2
                val changedFlags = v3 as Int
                if (composer.S(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // Signed-out users always get the sign-in prompt, whatever the loading or list
                    // state.
                    if (!signInState.signedIn) {
                        composer.b0(-1979032477)
                        MessageState("Sign in to see your voicemails", "Voicemails left on your number are transcribed and kept here.", "Sign in", signInState.onSignIn, composer, 438, 0)
                        composer.p(false)
                    } else {
                        val booleanValue2: Boolean = voicemails.value as Boolean
                        val loadedState: X0_2<*> = hasLoaded
                        // hasLoaded has three states: null before any result, false after a
                        // failure, and true after a success. The spinner shows only while loading
                        // with no result yet.
                        if (booleanValue2 && (loadedState.value as Boolean?) == null) {
                            composer.b0(-1979022018)
                            val v14 = P0_2.c
                            val v15 = K.r_2.d(F0.b_2.e, false)
                            val v16 = composer.T.hashCode()
                            val l: m0_2 = composer.l()
                            val v17: Modifier = F0.a_2.c(v14, composer)
                            val factory = e1.g_2.b
                            composer.f0()
                            if (composer.S) {
                                composer.k(factory)
                            } else {
                                composer.p0()
                            }
                            p0.p_2.H(v15, e1.g_2.f, composer)
                            p0.p_2.H(l, e1.g_2.e, composer)
                            p0.p_2.H(v16, e1.g_2.g, composer)
                            p0.p_2.D(composer, e1.g_2.h)
                            p0.p_2.H(v17, e1.g_2.d, composer)
                            K1_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            // A failed load shows ErrorState, whose retry action is remembered
                            // against onRetry.
                            val failed = (loadedState.value as Boolean?) == false
                            val empty = p0.j_2.a
                            if (failed) {
                                composer.b0(-1979014743)
                                val h = composer.h(onRetry)
                                var v18 = composer.P()
                                if (h || v18 === empty) {
                                    v18 = ViewModelAction(onRetry, 1)
                                    composer.m0(v18)
                                }
                                ErrorState(v18 as mb.a_2, composer, 0)
                                composer.p(false)
                            } else {
                                val listState = isLoading
                                // An empty list shows errorMessage with a retry hint when one is
                                // set, or the default empty text.
                                if ((listState.value as List<*>).isEmpty()) {
                                    composer.b0(-1979011883)
                                    val messageState: X0_2<*> = errorMessage
                                    val value = messageState.value as String?
                                    val v21: String = value ?: "No voicemails yet"
                                    val v22: String = if ((messageState.value as String?) != null) "Reopen the tab to retry." else "Voicemails left on your number will appear here, transcribed."
                                    MessageState(v21, v22, null, null, composer, 0, 12)
                                    composer.p(false)
                                } else {
                                    composer.b0(-1979002908)
                                    val v24 = P0_2.c
                                    val spacing = 12f
                                    val v25 = E0_2(spacing, spacing, spacing, spacing)
                                    val v26 = K.k_2.g(8f)
                                    // Only these four inputs trigger a rebuild. voicemailItems,
                                    // selection and pendingDelete stay as first captured.
                                    val v30: Boolean = composer.f(listState) or composer.g(isEditable) or
                                            composer.g(isSelectionMode) or composer.h(onRetry)
                                    var v31 = composer.P()
                                    if (v30 || v31 === empty) {
                                        v31 = VoicemailListContent(listState, isEditable, isSelectionMode, voicemailItems, onRetry, selection, pendingDelete)
                                        composer.m0(v31)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    ob.a_2.h(v24, null, v25, false, v26, null, null, false, null, v31 as Function1<Any?, Any?>, composer, 24966, 490)
                                    composer.p(false)
                                }
                            }
                        }
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
