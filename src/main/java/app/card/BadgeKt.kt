/*
 * Renders a card row and its action badges. CardItem fills in omitted parameters and keeps one
 * remembered state value, created from StateInitializer(0, 8). It builds the row from
 * CardItemBadges and CardItemContent. When that state reads true on a Removable card that has both
 * a field and a selection callback, it also shows RemovalDialog. BadgeByState picks a badge by
 * removalType ordinal: RemoveBadge with a StateAction over the state, or ModifyBadge with a
 * FieldAction over the card field. Every function first folds per-argument check results into its
 * changed mask and may run only composer.V() instead of its body; on both paths it then stores a
 * lambda built from its arguments into the object returned by composer.t() when that object is
 * non-null.
 */
package app.card

import androidx.compose.ui.Modifier
import app.colors.LuminanceUtils
import app.confirm.ConfirmRemovalAction
import app.dialog.RemovalDialog
import app.divider.DividerHelper
import app.field.FieldAction
import app.selection.CardSelectionCallback
import app.state.StateAction
import app.surface.CardSurface

/**
 * ModifyBadge chooses between these badge colors. It takes the light pair when
 * LuminanceUtils.isLight reports the theme's a() color as light, and the dark pair otherwise.
 */
val lightBadgeText = M0.x_2.d(2566914048L)

val darkBadgeText = M0.r_2.e

val lightBadgeBackground = M0.x_2.d(4293256682L)

val darkBadgeBackground = M0.x_2.d(4283585106L)

/**
 * CardItem passes this to K.d_2.F as the second of four float arguments, with 13 as the trailing
 * int.
 */
val badgePadding = 12f

/**
 * Draws a clickable icon-and-text badge tagged "modify_badge", coloured from the theme's a()
 * color. BadgeByState uses it for ordinal 2, with the card description as its text.
 */
fun ModifyBadge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    composer: p0.G_2,
    changed: Int
) {
    composer.d0(1366455638)
    // Each argument owns a three-bit slot in changed: text 14, onClick 112, modifier 896. An
    // argument is checked only when the caller left its slot at zero. The check records 4 or 2 for
    // text, 32 or 16 for onClick, and 256 or 128 for modifier.
    val changed1 = if ((changed and 14) == 0) {
        changed or (if (composer.f(text)) 4 else 2)
    } else {
        changed
    }
    val changed2 = if ((changed and 112) == 0) {
        changed1 or (if (composer.h(onClick)) 32 else 16)
    } else {
        changed1
    }
    val changed3 = if ((changed and 896) == 0) {
        changed2 or (if (composer.f(modifier)) 256 else 128)
    } else {
        changed2
    }
    // Skips the body when none of the arguments changed.
    if ((changed3 and 731) == 146 && composer.E()) {
        // Reached, for example, with changed 0 when all three checks return false: 2 + 16 + 128 =
        // 146, and 146 and 731 is still 146. A single argument reporting 4, 32 or 256 breaks the
        // match, and the body runs.
        composer.V()
    } else {
        // A single luminance test on the theme's a() color picks both the background and the text
        // color, so the light and dark pairs always switch together.
        val themeState = composer.j(f0.V_2.a) as f0.U_2
        val isLight = LuminanceUtils.isLight(themeState.a())
        val bgColor = if (isLight) lightBadgeBackground else darkBadgeBackground
        val textColor = if (isLight) lightBadgeText else darkBadgeText

        val icon = aa.w_2.E(2131231088, composer)
        // The text color becomes the icon tint through M0.l_2 with 5.
        val colorTint = M0.l_2(textColor, 5)
        val textStyleOptions = c1.k_2()
        // The modifier chain is built from the inside out. First K.P0_2.l applies 20f to the
        // caller's modifier, then J0.g_2.b applies S.f_2.a, then E.z_2.g applies bgColor. E.z_2.m
        // then wires onClick, and f1.G_2.v adds the tag.
        val modifyModifier = f1.G_2.v(
            E.z_2.m(
                7,
                E.z_2.g(
                    J0.g_2.b(
                        K.P0_2.l(modifier, 20f),
                        S.f_2.a
                    ),
                    bgColor,
                    M0.x_2.b
                ),
                null,
                onClick,
                false
            ),
            "modify_badge"
        )

        E.z_2.c(
            icon,
            text,
            modifyModifier,
            null,
            textStyleOptions,
            0.0f,
            colorTint,
            composer,
            0x6008 or (changed3 shl 3 and 112),
            40
        )
    }

    // The BadgeLambda carries the caller's original changed and tag 0. RemoveBadge passes 1 in the
    // same position.
    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = BadgeLambda(text, onClick, modifier, changed, 0)
    }
}

/**
 * Same structure as ModifyBadge, tagged "remove_badge". Here the background is the theme's b()
 * color itself, and only the icon tint switches between M0.r_2.b and M0.r_2.e according to that
 * color's lightness. BadgeByState uses this badge for ordinal 1.
 */
fun RemoveBadge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    composer: p0.G_2,
    changed: Int
) {
    composer.d0(-705490740)
    val changed1 = if ((changed and 14) == 0) {
        changed or (if (composer.f(text)) 4 else 2)
    } else {
        changed
    }
    val changed2 = if ((changed and 112) == 0) {
        changed1 or (if (composer.h(onClick)) 32 else 16)
    } else {
        changed1
    }
    val changed3 = if ((changed and 896) == 0) {
        changed2 or (if (composer.f(modifier)) 256 else 128)
    } else {
        changed2
    }
    if ((changed3 and 731) == 146 && composer.E()) {
        composer.V()
    } else {
        val themeState = composer.j(f0.V_2.a) as f0.U_2
        val bgColor = themeState.b()

        val isLight = LuminanceUtils.isLight(bgColor)
        val iconColor = if (isLight) M0.r_2.b else M0.r_2.e

        val icon = aa.w_2.E(2131231081, composer)
        val colorTint = M0.l_2(iconColor, 5)
        val removeModifier = f1.G_2.v(
            E.z_2.m(
                7,
                E.z_2.g(
                    J0.g_2.b(
                        K.P0_2.l(modifier, 20f),
                        S.f_2.a
                    ),
                    bgColor,
                    M0.x_2.b
                ),
                null,
                onClick,
                false
            ),
            "remove_badge"
        )

        // Unlike ModifyBadge, this passes null for the text style and uses flag 8 plus the shifted
        // text bits, with 56 as the trailing int.
        E.z_2.c(
            icon,
            text,
            removeModifier,
            null,
            null,
            0.0f,
            colorTint,
            composer,
            0x00000008 or (changed3 shl 3 and 112),
            56
        )
    }

    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = BadgeLambda(text, onClick, modifier, changed, 1)
    }
}

/**
 * Draws one card row. It resolves defaulted parameters, builds a row modifier from width and
 * showDivider, and fills the badges slot and the content slot. It may also open RemovalDialog.
 */
fun CardItem(
    width: Float,
    enabled: Boolean,
    removalType: CardRemovalType,
    showDivider: Boolean,
    highlighted: Boolean,
    tint: Int,
    modifier: Modifier,
    badgeCount: Int?,
    title: String,
    onSelected: CardSelectionCallback?,
    description: String,
    cardField: CardField?,
    secondaryField: CardField?,
    label: String,
    subtitle: String,
    onItemSelectedListener: () -> Unit,
    composer: p0.G_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Parameters map to slots of changed, from width (14) up to title (1879048192), and of
    // changed1, from description (112) onward. Each bit of defaults marks a parameter the caller
    // omitted.
    composer.d0(591391040)
    val changed3 = if ((changed and 14) == 0) {
        changed or (if (composer.c(width)) 4 else 2)
    } else {
        changed
    }
    val changed4 = if ((changed and 112) == 0) {
        changed3 or (if (composer.g(enabled)) 32 else 16)
    } else {
        changed3
    }
    val changed5 = if ((changed and 896) == 0) {
        changed4 or (if (composer.f(removalType)) 256 else 128)
    } else {
        changed4
    }
    val changed6 = if ((changed and 7168) == 0) {
        changed5 or (if (composer.g(showDivider)) 2048 else 1024)
    } else {
        changed5
    }
    val changed7 = if ((changed and 57344) == 0) {
        // highlighted is compared only when its default bit 16 is clear. Otherwise 8192 is
        // recorded, because the value will be replaced by showDivider.
        changed6 or (if ((defaults and 16) == 0 && composer.g(highlighted)) 16384 else 8192)
    } else {
        changed6
    }
    val changed8 = if ((changed and 458752) == 0) {
        changed7 or (if (composer.d(tint)) 131072 else 65536)
    } else {
        changed7
    }
    val changed9 = if ((changed and 3670016) == 0) {
        changed8 or (if (composer.f(modifier)) 1048576 else 524288)
    } else {
        changed8
    }
    val changed10 = when {
        (defaults and 128) != 0 -> changed9 or 12582912
        (changed and 29360128) == 0 -> changed9 or (if (composer.f(null)) 8388608 else 4194304)
        else -> changed9
    }
    val changed11 = when {
        (defaults and 256) != 0 -> changed10 or 100663296
        (changed and 234881024) == 0 -> changed10 or (if (composer.f(badgeCount)) 67108864 else 33554432)
        else -> changed10
    }
    val changed12 = if ((changed and 1879048192) == 0) {
        changed11 or (if (composer.f(title)) 536870912 else 268435456)
    } else {
        changed11
    }

    val selectionDefaulted = if ((defaults and 1024) != 0) changed1 or 2 else changed1
    val changed13 = if ((changed1 and 112) == 0) {
        selectionDefaulted or (if (composer.f(description)) 32 else 16)
    } else {
        selectionDefaulted
    }

    // The changed1 slot 896 is set to 384 without any comparison.
    val changed14 = changed13 or 384
    val clickable = if ((defaults and 8192) != 0) {
        changed14 or 3456
    } else {
        if ((changed1 and 7168) == 0) {
            changed14 or (if (composer.h(cardField)) 2048 else 1024)
        } else {
            changed14
        }
    }

    val changed15 = if ((defaults and 16384) != 0) {
        clickable or 24576
    } else if ((changed1 and 57344) == 0) {
        clickable or (if (composer.h(secondaryField)) 16384 else 8192)
    } else {
        clickable
    }

    val changed16 = if ((defaults and 32768) != 0) {
        changed15 or 196608
    } else if ((changed1 and 458752) == 0) {
        changed15 or (if (composer.f(label)) 131072 else 65536)
    } else {
        changed15
    }

    val changed17 = if ((defaults and 65536) != 0) {
        changed16 or 1572864
    } else if ((changed1 and 3670016) == 0) {
        changed16 or (if (composer.f(subtitle)) 1048576 else 524288)
    } else {
        changed16
    }

    val changed18 = if ((changed1 and 29360128) == 0) {
        changed17 or (if (composer.h(onItemSelectedListener)) 8388608 else 4194304)
    } else {
        changed17
    }

    var isHighlighted = highlighted
    var count = badgeCount
    val selection: CardSelectionCallback?
    val field: CardField?
    val secondary: CardField?
    val labelText: String
    val subtitleText: String
    // Skipping needs all of the following: the onSelected default bit 1024 set, every slot in both
    // masks matching the given patterns, and composer.E() returning true. The parameters are then
    // used exactly as passed.
    if ((defaults and 1024) == 1024 &&
        (changed12 and 0x5b6db6db) == 306783378 &&
        (changed18 and 0x16db6db) == 4793490 &&
        composer.E()
    ) {
        composer.V()
        selection = onSelected
        field = cardField
        secondary = secondaryField
        labelText = label
        subtitleText = subtitle
    } else {
        composer.X()
        // When bit 1 of changed is set and composer.B() is false, the passed values are kept even
        // though the body runs.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.V()
            selection = onSelected
            field = cardField
            secondary = secondaryField
            labelText = label
            subtitleText = subtitle
        } else {
            // Applies the default values of parameters that were not passed.
            if ((defaults and 16) != 0) {
                // A defaulted highlighted copies showDivider, so one flag drives both unless
                // highlighted is passed explicitly.
                isHighlighted = showDivider
            }
            if ((defaults and 256) != 0) {
                count = null
            }
            // Each default applies independently, keyed by its own bit in defaults.
            selection = if ((defaults and 1024) != 0) null else onSelected
            field = if ((defaults and 8192) != 0) null else cardField
            secondary = if ((defaults and 16384) != 0) null else secondaryField
            labelText = if ((defaults and 32768) != 0) "" else label
            subtitleText = if ((defaults and 65536) != 0) "" else subtitle
        }
        composer.q()

        composer.c0(358559527)
        var initializer = composer.P()
        val empty = p0.j_2.a
        // A new initializer is made and stored through composer.m0 when composer.P() returns the
        // empty marker or when slot 896 reads 256. Otherwise the stored initializer is reused.
        if ((changed18 and 896) == 256 || initializer === empty) {
            initializer = StateInitializer(0, 8)
            composer.m0(initializer)
        }
        composer.p(false)
        // C0.n.e with an empty key array and the stored initializer produces removeBadgeState. Its
        // value is read as a Boolean below and is also passed to CardItemBadges and to both dialog
        // actions.
        val removeBadgeState = C0.n.e(
            arrayOf<Any?>(),
            null,
            initializer as () -> Any?,
            composer,
            8,
            6
        ) as p0.Z_2<*>

        // Applies badgePadding through K.d_2.F, then width through K.P0_2.k, then J0.g_2.a with
        // 1.0f when showDivider is true and 0.6f when it is false.
        val modifier2 = J0.g_2.a(
            K.P0_2.k(
                K.d_2.F(modifier, 0.0f, badgePadding, 0.0f, 0.0f, 13),
                width
            ),
            if (showDivider) 1.0f else 0.6f
        )

        // Arguments go in this order: the badges lambda, modifier2, the content lambda, then the
        // fixed flag 390.
        f0.M_2.a(
            z0.e_2.b(
                composer,
                1355851704,
                CardItemBadges(enabled, removalType, removeBadgeState, secondary, labelText, subtitleText)
            ),
            modifier2,
            z0.e_2.b(
                composer,
                1766600890,
                CardItemContent(
                    enabled,
                    isHighlighted,
                    tint,
                    title,
                    onItemSelectedListener,
                    description,
                    count,
                    showDivider
                )
            ),
            composer,
            390
        )

        // Shows the removal confirmation once the remove badge was tapped.
        if (removeBadgeState.value as Boolean &&
            removalType == CardRemovalType.Removable &&
            field != null &&
            selection != null
        ) {
            composer.c0(358620318)
            // The confirm action is rebuilt when removeBadgeState reports a change or when the
            // cardField slot reads 2048. This keeps ConfirmRemovalAction tied to the field passed
            // in this composition.
            val confirmChanged = composer.f(removeBadgeState) or ((changed18 and 7168) == 2048)
            var onConfirm = composer.P()
            if (confirmChanged || onConfirm === empty) {
                onConfirm = ConfirmRemovalAction(26, removeBadgeState, field)
                composer.m0(onConfirm)
            }
            val removeAction = onConfirm as () -> Unit
            composer.p(false)

            composer.c0(358624447)
            // The dismiss action depends only on removeBadgeState, so a new field does not rebuild
            // it.
            val dismissChanged = composer.f(removeBadgeState)
            var onDismiss = composer.P()
            if (dismissChanged || onDismiss === empty) {
                onDismiss = StateAction(removeBadgeState, 9)
                composer.m0(onDismiss)
            }
            val dismissAction = onDismiss as () -> Unit
            composer.p(false)

            // The dialog receives the resolved selection, not the raw onSelected, so a defaulted
            // callback never reaches here.
            RemovalDialog.show(selection, removeAction, dismissAction, composer, 8)
        }
    }

    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        // The restart lambda receives the resolved values (isHighlighted, count, selection, field,
        // secondary, labelText and subtitleText) together with the caller's original changed,
        // changed1 and defaults masks.
        endRestartGroup.d = CardItemLambda(
            width, enabled, removalType, showDivider,
            isHighlighted, tint, modifier, count,
            title, selection, description, field,
            secondary, labelText, subtitleText,
            onItemSelectedListener,
            changed, changed1, defaults
        )
    }
}

/**
 * Chooses the badge for removalType by ordinal: 1 draws RemoveBadge with text, 2 draws ModifyBadge
 * with description, and 0 or any other ordinal draws no badge. It then draws a divider when
 * enabled is true.
 */
fun BadgeByState(
    enabled: Boolean,
    removalType: CardRemovalType,
    removeBadgeState: p0.Z_2<*>,
    cardField: CardField?,
    text: String,
    description: String,
    composer: p0.G_2,
    changed: Int
) {
    composer.d0(1010073597)
    val changed1 = if ((changed and 14) == 0) {
        changed or (if (composer.g(enabled)) 4 else 2)
    } else {
        changed
    }
    val changed2 = if ((changed and 112) == 0) {
        changed1 or (if (composer.f(removalType)) 32 else 16)
    } else {
        changed1
    }
    val changed3 = if ((changed and 896) == 0) {
        changed2 or (if (composer.f(removeBadgeState)) 256 else 128)
    } else {
        changed2
    }
    val changed4 = if ((changed and 7168) == 0) {
        changed3 or (if (composer.h(cardField)) 2048 else 1024)
    } else {
        changed3
    }
    val changed5 = if ((changed and 57344) == 0) {
        changed4 or (if (composer.f(text)) 16384 else 8192)
    } else {
        changed4
    }
    val changed6 = if ((changed and 458752) == 0) {
        changed5 or (if (composer.f(description)) 131072 else 65536)
    } else {
        changed5
    }
    val restart = changed6 and 374491
    // In the unchanged case, 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898, which survives the 374491
    // mask. The body is then skipped if composer.E() is also true.
    if (restart == 74898 && composer.E()) {
        composer.V()
    } else {
        val ordinal = removalType.ordinal
        val modifier1 = F0.n.a
        when (ordinal) {
            0 -> {
                composer.c0(2078430095)
                composer.p(false)
            }
            1 -> {
                composer.c0(2078421805)
                composer.c0(2078425388)
                // The StateAction is rebuilt when the removeBadgeState slot reads 256 or nothing
                // is stored yet. Otherwise the remembered action is reused.
                val restartGroup = (changed6 and 896) == 256
                var editRecord = composer.P()
                if (restartGroup || editRecord === p0.j_2.a) {
                    editRecord = StateAction(removeBadgeState, 8)
                    composer.m0(editRecord)
                }
                val onClickEditRecord = editRecord as () -> Unit
                composer.p(false)

                RemoveBadge(
                    text = text,
                    onClick = onClickEditRecord,
                    modifier = K.d_2.y(modifier1, -14f, 1),
                    composer = composer,
                    changed = ((changed6 shr 12) and 14) or 384
                )
                composer.p(false)
            }
            2 -> {
                composer.c0(2078413226)
                composer.c0(2078416809)
                // FieldAction is rebuilt when the cardField slot reads 2048, keeping it bound to
                // the field passed in this composition.
                val restartGroup = (changed6 and 7168) == 2048
                var editRecord = composer.P()
                if (restartGroup || editRecord === p0.j_2.a) {
                    editRecord = FieldAction(cardField, 6)
                    composer.m0(editRecord)
                }
                val onClickEditRecord = editRecord as () -> Unit
                composer.p(false)

                ModifyBadge(
                    description,
                    onClickEditRecord,
                    K.d_2.y(modifier1, -14f, 1),
                    composer,
                    ((changed6 shr 15) and 14) or 384
                )
                composer.p(false)
            }
            else -> {
                composer.c0(6833303)
                composer.p(false)
            }
        }

        // The divider depends only on enabled, whichever ordinal branch ran above.
        if (enabled) {
            DividerHelper.draw(
                K.d_2.y(modifier1, -18f, 58),
                composer,
                6,
                0
            )
        }
    }

    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = BadgeStateUpdate(
            enabled, removalType,
            removeBadgeState, cardField, text, description, changed
        )
    }
}

/**
 * Draws a CardSurface whose content is SurfaceContent built from text, enabled, highlighted,
 * onClick and tint. The surface modifier starts from companion, not from the modifier parameter.
 */
fun BadgeSurface(
    enabled: Boolean,
    highlighted: Boolean,
    tint: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    composer: p0.G_2,
    changed: Int
) {
    composer.d0(-1845033333)
    val changed1 = if ((changed and 14) == 0) {
        changed or (if (composer.g(enabled)) 4 else 2)
    } else {
        changed
    }
    val changed2 = if ((changed and 112) == 0) {
        changed1 or (if (composer.g(highlighted)) 32 else 16)
    } else {
        changed1
    }
    val changed3 = if ((changed and 896) == 0) {
        changed2 or (if (composer.d(tint)) 256 else 128)
    } else {
        changed2
    }
    val changed4 = if ((changed and 7168) == 0) {
        changed3 or (if (composer.f(null)) 2048 else 1024)
    } else {
        changed3
    }
    val changed5 = if ((changed and 57344) == 0) {
        changed4 or (if (composer.f(text)) 16384 else 8192)
    } else {
        changed4
    }
    val changed6 = if ((changed and 458752) == 0) {
        changed5 or (if (composer.h(onClick)) 131072 else 65536)
    } else {
        changed5
    }
    // The modifier slot 3670016 is set to 1572864 without comparing modifier.
    val changedModifier = changed6 or 1572864

    // With that fixed value, 1572864 and 2995931 leaves 524288. Adding 2 + 16 + 128 + 1024 + 8192
    // + 65536 gives 599186, so skipping requires every other slot to report its lower value.
    val idx = changedModifier and 2995931
    val restart = !(idx == 599186 && composer.E())

    val modifier1: Modifier
    if (!restart) {
        composer.V()
        modifier1 = modifier
    } else {
        val companion = F0.n.a
        CardSurface.draw(
            K.P0_2.d(
                K.d_2.D(
                    K.P0_2.e(companion, 64f),
                    6f,
                    0.0f,
                    2
                ),
                1.0f
            ),
            null,
            enabled,
            0L,
            null,
            z0.e_2.b(
                composer,
                852290854,
                SurfaceContent(text, enabled, highlighted, onClick, tint)
            ),
            composer,
            ((changedModifier shl 6) and 896) or 196608,
            26
        )
        // On the drawing path, the restart lambda receives companion instead of the modifier
        // argument.
        modifier1 = companion
    }

    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = SurfaceLambda(
            enabled, highlighted, tint, text, onClick, modifier1, changed
        )
    }
}
