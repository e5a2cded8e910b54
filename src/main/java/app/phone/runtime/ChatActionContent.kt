package app.phone.runtime

import K.P0_2
import M0.O_2
import R0.H_2
import app.defaults.V_2
import app.contacts.Contact
import app.contacts.ContactDimens
import app.contacts3.ScreenComponents
import app.functions.ComposeFunction
import l0.F0_2
import l0.S2_2
import p0.G_2

/**
 * Composable content for dialog buttons, list section headers and the voice recorder's
 * action icon; [kind] selects which one is drawn.
 */
class ChatActionContent(@JvmField val kind: Int) : ComposeFunction {

    /**
     * p2 must be a G_2 and p3 an Int, or the casts throw; a null p3 throws too. Only kinds 7 and
     * 20 read p1. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Kinds map to fixed labels, and several labels repeat: "Later" is 1 and 5, "OK" is 3, 14
        // and 25, and "Cancel" is 13, 17, 22, 24 and 27. Callers pick a label by number, so
        // inserting or renumbering a case shifts what existing callers draw.
        when (kind) {
            0 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                // The body runs only when S returns true. Its second argument is false only when
                // bit 0x10 is set and bit 0x1 is clear. For example, `$changed` = 16 gives 16 &
                // 0x11 = 16, which is false; 17 gives 17, which is true. When S returns false, V()
                // is called instead of drawing.
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    // The label branches never read p1, so any value, null included, may be passed
                    // for them.
                    S2_2.b("Send log", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            1 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Later", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Not now", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            3 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("OK", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            4 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Subscribe", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            5 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Later", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            6 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Update", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            7 -> {
                @Suppress("NAME_SHADOWING") val contact = p1 as Contact
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                // Kind 7 reads p1 as a Contact, and a different type or null throws.
                @Suppress("NAME_SHADOWING") var `$changed` = p3 as Int
                // Marks the argument as changed (4) or unchanged (2) unless the caller already did.
                if ((6 and `$changed`) == 0) {
                    `$changed` = `$changed` or if (composer.f(contact)) 4 else 2
                }
                // This mask also takes bit 0x2, so the second argument is false only for 0x10
                // together with 0x2 and without 0x1. For example, 18 gives false, while 20
                // (argument flagged 4) gives 20 & 0x13 = 16, which is true.
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x13) != 18)) {
                    // The row uses contact.label, ContactDimens.verticalPadding and
                    // ContactDimens.height. Changing those dimens changes every row drawn by kind
                    // 7.
                    K.r_2.a(E.z_2.g(P0_2.e(P0_2.d(K.d_2.D(F0.n.a, 0.0f, ContactDimens.verticalPadding, 1), 1.0f), ContactDimens.height), contact.label, M0.x_2.b), composer, 0)
                } else {
                    composer.V()
                }
                return Unit
            }

            8 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Send code", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            9 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Verify", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            10 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Use a different number", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            11 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Not now", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            12 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Delete", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            13 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            14 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("OK", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            15 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Save", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            16 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Delete", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            17 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            18 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    // Kinds 18 and 19 draw through ScreenComponents.SectionFooter, not S2_2.b.
                    ScreenComponents.SectionFooter("Favorites", composer, 6)
                } else {
                    composer.V()
                }
                return Unit
            }

            19 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    ScreenComponents.SectionFooter("All contacts", composer, 6)
                } else {
                    composer.V()
                }
                return Unit
            }

            20 -> {
                // Kind 20 reads p1 as a String, and a null or non-String throws. The comparisons
                // are exact and case-sensitive. Only "stop" and "send" get their own icons; any
                // other value, including an empty string, draws the record icon.
                @Suppress("NAME_SHADOWING") val value = p1 as String
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") var `$changed` = p3 as Int
                // This is the same argument-flag step as kind 7, so the 0x13 test below treats a
                // value flagged 4 as changed.
                if ((6 and `$changed`) == 0) {
                    `$changed` = `$changed` or if (composer.f(value)) 4 else 2
                }
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x13) != 18)) {
                    if (value == "stop") {
                        // Each of the three branches opens with b0 and a constant of its own, and
                        // closes with p(false). A new branch needs the same pair and another
                        // distinct constant.
                        composer.b0(-764420880)
                        // a5.n.v_2 is read before anything is built. Any non-null value already
                        // stored there is drawn as it is, and the path below is skipped.
                        var icon: R0.f_2? = a5.n.v_2
                        if (icon == null) {
                            // Builds the "Filled.Stop" square once and caches it.
                            val builder = R0.e_2("Filled.Stop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = H_2.a
                            val fill = O_2(M0.r_2.b)
                            val nodes = ArrayList<Any>(32)
                            nodes.add(R0.n(6.0f, 6.0f))
                            nodes.add(R0.t(12.0f))
                            nodes.add(R0.z_2(12.0f))
                            nodes.add(R0.l_2(6.0f))
                            nodes.add(R0.j_2.c)
                            R0.e_2.a(builder, nodes, fill)
                            icon = builder.b()
                            a5.n.v_2 = icon
                        }
                        F0_2.a(icon, "Stop recording", null, 0L, composer, 48, 12)
                        composer.p(false)
                    } else if (value == "send") {
                        composer.b0(-764417645)
                        F0_2.a(a8.a_2.E(), "Send", null, 0L, composer, 48, 12)
                        composer.p(false)
                    } else {
                        composer.b0(-764414379)
                        F0_2.a(V_2.F(), "Record voice message", null, 0L, composer, 48, 12)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            21 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Delete", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            22 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            23 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Send", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            24 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            25 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("OK", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            26 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Delete", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            27 -> {
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                // Any kind outside 0..27, including a negative one, lands here and draws
                // "Message".
                @Suppress("NAME_SHADOWING") val composer = p2 as G_2
                @Suppress("NAME_SHADOWING") val `$changed` = p3 as Int
                if (composer.S(`$changed` and 0x1, (`$changed` and 0x11) != 16)) {
                    S2_2.b("Message", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.V()
                }
                return Unit
            }

        }
    }
}
