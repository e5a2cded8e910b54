/*
 * Renders either a contact's detail column or its menu actions; which one is fixed by the
 * constructor used. Both constructors fill the same eight fields, but b reads them as different
 * types in each branch. For example, content is a List in variant 0 and a String in variant 1, and
 * primaryState holds e-mail fields in one and a Boolean menu flag in the other. b casts its three
 * arguments and tests the change flags, then either emits nested layout nodes with their click
 * actions or calls V and returns. Each click action is read back from the composer and rebuilt
 * only when its checks or the empty comparison say so.
 */
package app.contacts3

import K.A0_2
import K.P0_2
import M0.O_2
import android.content.Context
import androidx.compose.ui.Modifier
import app.chrome.Avatars
import app.contactmenu.ContactMenuActions
import app.contactmenu.ContactMenuContent
import app.contactmenu.ContactMenuIcons
import app.contactmenu.ContextAction
import app.contacts2.Contact
import app.contacts2.ContactField
import app.contacts2.ContactNumber
import app.shared.StateAction
import app.shared.TextContent
import c1.P_2
import l0.P1_2
import l0.S2_2
import l0.c3_2
import l0.d3_2
import p0.Z_2
import p0.m0_2
import p1.N_2

/**
 * Composable body shared by two screens: variant 0 renders the contact details
 * (avatar, name, numbers, e-mails and addresses), variant 1 renders the top app bar actions.
 */
class ContentRenderer : mb.e_2<Any?, Any?, Any?, Any?> {

    /**
     * Set only by the constructors: 0 by the detail constructor and 1 by the menu constructor. b
     * takes variant 0 as the detail branch and every other value as the menu branch.
     */
    val variant: Int
    /**
     * In variant 0 this is a ContactNumber whose label and number feed the header. In variant 1 it
     * is a String, passed as the subject to ContextAction and ContactMenuContent.
     */
    val item: Any?
    val content: Any?
    val enabled: Boolean
    /**
     * In variant 0 this is the listener wrapped in NumberClickAction mode 0. In variant 1 it is
     * the ContactMenuActions given to ContactMenuContent.
     */
    val handler: Any?
    val callback: Za.e_2<*>
    /**
     * In variant 0 its value is read as a List of ContactField e-mail entries; in variant 1 it is
     * read as a Boolean. In variant 1 this same object goes to both StateAction instances and to
     * ContactMenuContent.
     */
    val primaryState: Z_2
    val context: Context
    /**
     * In variant 0 this holds the postal ContactField list. In variant 1 it is only passed on to
     * ContactMenuContent.
     */
    val secondaryState: Z_2

    /**
     * Every element of content must be a Contact, because b casts each one and any other element
     * type throws ClassCastException while rendering.
     */
    constructor(
        item: ContactNumber,
        content: List<*>,
        enabled: Boolean,
        handler: Function1<*, *>,
        callback: Function1<*, *>,
        primaryState: Z_2,
        context: Context,
        secondaryState: Z_2
    ) {
        this.variant = 0
        this.item = item
        this.content = content
        this.enabled = enabled
        this.handler = handler
        this.callback = callback
        this.primaryState = primaryState
        this.context = context
        this.secondaryState = secondaryState
    }

    /**
     * primaryState must hold a Boolean here, since the menu branch casts its value to Boolean.
     */
    constructor(
        context: Context,
        item: String,
        content: String,
        primaryState: Z_2,
        handler: ContactMenuActions,
        callback: mb.a_2<*>,
        enabled: Boolean,
        secondaryState: Z_2
    ) {
        this.variant = 1
        this.context = context
        this.item = item
        this.content = content
        this.primaryState = primaryState
        this.handler = handler
        this.callback = callback
        this.enabled = enabled
        this.secondaryState = secondaryState
    }

    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Za.F_2.a
        val callback = this.callback
        val handler = this.handler
        val content = this.content
        val empty = p0.j_2.a
        val item = this.item
        when (variant) {
            0 -> {
                val padding = scope as A0_2
                val composer = composerArg as p0.G_2
                var flags = changedArg as Int
                // When bits 2 and 4 of flags are both clear, one of them is set from the check on
                // padding: 4 if it is true, 2 otherwise. For example, flags 0 becomes 4 or 2,
                // while flags 6 is left unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(padding)) 4 else 2
                }
                // The mask 0x13 keeps bits 1, 2 and 16, and the second argument is false only when
                // exactly 2 and 16 remain. For example, flags 18 gives 18, which is false, while
                // flags 20 gives 16, which is true. When S returns false, control goes to V below.
                if (composer.S(flags and 1, (flags and 0x13) != 18)) {
                    val baseModifier = F0.n.a
                    val paddedModifier: Modifier = K.d_2.A(P0_2.c, padding)
                    // This one value is passed to K.d_2.B for the column and reused when building
                    // listModifier, so both use the same 24f.
                    val spacing = 24f
                    val columnModifier: Modifier = K.d_2.B(paddedModifier, spacing)
                    val horizontalAlignment = F0.b_2.C
                    val columnPolicy = K.z_2.a(K.k_2.c, horizontalAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val locals: m0_2 = composer.l()
                    val materialized: Modifier = F0.a_2.c(columnModifier, composer)
                    val constructor = e1.g_2.b
                    // The column node opened here is closed by the last p(true) of the branch.
                    // Between them, the e1.g_2 setters run in the order measure policy, locals,
                    // key hash, apply step and modifier. The list node below repeats that
                    // sequence.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = e1.g_2.f
                    p0.p_2.H(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = e1.g_2.e
                    p0.p_2.H(locals, setLocals, composer)
                    val setKeyHash = e1.g_2.g
                    p0.p_2.H(keyHash, setKeyHash, composer)
                    val applyKeyHash = e1.g_2.h
                    p0.p_2.D(composer, applyKeyHash)
                    val setModifier = e1.g_2.d
                    p0.p_2.H(materialized, setModifier, composer)

                    // Header: avatar and name, falling back to the number when the label is blank
                    val contact = item as ContactNumber
                    val label = contact.label
                    val blank = vb.l_2.J(label)
                    val number = contact.number
                    // The avatar and the title run the same test on label, so both show the label
                    // or both show the number.
                    Avatars.Avatar(if (blank) number else label, null, 96, composer, 384, 2)
                    val title = if (vb.l_2.J(label)) number else label
                    val titleStyle: N_2 = (composer.j(d3_2.a) as c3_2).f
                    S2_2.b(title, K.d_2.F(baseModifier, 0f, 16f, 0f, 0f, 13), 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, titleStyle, composer, 48, 0, 131068)

                    val listModifier: Modifier = K.d_2.F(P0_2.d(baseModifier, 1f), 0f, spacing, 0f, 0f, 13)
                    val listPolicy = K.z_2.a(K.k_2.g(12f), F0.b_2.B, composer, 6)
                    val listKeyHash = composer.T.hashCode()
                    val listLocals: m0_2 = composer.l()
                    val listMaterialized: Modifier = F0.a_2.c(listModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p0.p_2.H(listPolicy, setMeasurePolicy, composer)
                    p0.p_2.H(listLocals, setLocals, composer)
                    // Q3.a_2.w takes the key hash and both of its setters in one call, where the
                    // column used separate H and D calls.
                    Q3.a_2.w(listKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p0.p_2.H(listMaterialized, setModifier, composer)

                    // Phone numbers
                    composer.b0(1302211656)
                    // Each entry gets its own row with two actions: one wraps handler in mode 0
                    // and the other wraps callback in mode 1.
                    for (next in content as List<*>) {
                        val phone = next as Contact
                        val value = phone.value
                        val onCall = handler as Function1<*, *>
                        val callChanged = composer.f(onCall) or composer.h(phone)
                        var callAction = composer.P()
                        // A new action is built only when the check on the listener or the entry
                        // is true, or when the value read back is empty. Otherwise the object from
                        // the previous pass is passed to the row again.
                        if (callChanged || callAction === empty) {
                            callAction = NumberClickAction(onCall, phone, 0)
                            composer.m0(callAction)
                        }
                        val onCallClick = callAction as mb.a_2<*>
                        val onMessage = callback as Function1<*, *>
                        val messageChanged = composer.f(onMessage) or composer.h(phone)
                        var messageAction = composer.P()
                        if (messageChanged || messageAction === empty) {
                            // The same rebuild rule applies here with callback and mode 1, so the
                            // two actions of one entry differ only in listener and mode.
                            messageAction = NumberClickAction(onMessage, phone, 1)
                            composer.m0(messageAction)
                        }
                        val onMessageClick = messageAction as mb.a_2<*>
                        // The one enabled flag is passed to every row in all three lists.
                        ContactDetailRows.NumberRow(enabled, value, phone.label, onCallClick, onMessageClick, composer, 0)
                    }
                    composer.p(false)

                    // E-mail addresses
                    composer.b0(1302222842)
                    for (next in primaryState.value as List<*>) {
                        val field = next as ContactField
                        val address = field.value
                        var emailIcon = a5.q_2.d
                        // The vector is built only while a5.q_2.d is null and is then stored
                        // there. Later rows, later passes and any other reader of that field get
                        // the first instance.
                        if (emailIcon == null) {
                            val builder = R0.e_2("Filled.Email", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fillType = R0.H_2.a
                            val black = M0.r_2.b
                            val fill = O_2(black)
                            val path = Lb.c(1)
                            path.u(20f, 4f)
                            path.s(4f, 4f)
                            path.o(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                            path.s(2f, 18f)
                            path.o(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                            path.r(16f)
                            path.o(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                            path.s(22f, 6f)
                            path.o(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                            path.m()
                            path.u(20f, 8f)
                            path.t(-8f, 5f)
                            path.t(-8f, -5f)
                            path.s(4f, 6f)
                            path.t(8f, 5f)
                            path.t(8f, -5f)
                            path.A(2f)
                            path.m()
                            // The path commands and the O_2 fill around M0.r_2.b are attached to
                            // builder before b() produces the vector.
                            R0.e_2.a(builder, path.b, fill)
                            emailIcon = builder.b()
                            a5.q_2.d = emailIcon
                        }
                        // The description is the fixed prefix followed by the raw value, so a
                        // value "x" gives "Email x".
                        val description = "Email " + field.value
                        // The action is rebuilt when the check on context or on field is true, or
                        // when nothing was stored. FieldClickAction uses mode 0 for e-mail here
                        // and mode 1 for postal entries below.
                        val fieldChanged = composer.h(context) or composer.h(field)
                        var openAction = composer.P()
                        if (fieldChanged || openAction === empty) {
                            openAction = FieldClickAction(field, context, 0)
                            composer.m0(openAction)
                        }
                        val onOpen = openAction as mb.a_2<*>
                        ContactDetailRows.FieldRow(enabled, address, field.label, emailIcon, description, onOpen, composer, 0)
                    }
                    composer.p(false)

                    // Postal addresses
                    composer.b0(1302235677)
                    // Postal rows follow the e-mail loop step for step, but read secondaryState,
                    // cache the icon in a5.n.e, use the "Map " prefix and mode 1.
                    for (next in secondaryState.value as List<*>) {
                        val field = next as ContactField
                        val address = field.value
                        var mapIcon = a5.n.e
                        // As with the e-mail icon, this is built once while the field is null and
                        // shared afterwards.
                        if (mapIcon == null) {
                            val builder = R0.e_2("Filled.LocationOn", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fillType = R0.H_2.a
                            val black = M0.r_2.b
                            val fill = O_2(black)
                            val path = d0.f_2.j(12f, 2f)
                            path.n(8.13f, 2f, 5f, 5.13f, 5f, 9f)
                            path.o(0f, 5.25f, 7f, 13f, 7f, 13f)
                            path.w(7f, -7.75f, 7f, -13f)
                            path.o(0f, -3.87f, -3.13f, -7f, -7f, -7f)
                            path.m()
                            path.u(12f, 11.5f)
                            path.o(-1.38f, 0f, -2.5f, -1.12f, -2.5f, -2.5f)
                            path.w(1.12f, -2.5f, 2.5f, -2.5f)
                            path.w(2.5f, 1.12f, 2.5f, 2.5f)
                            path.w(-1.12f, 2.5f, -2.5f, 2.5f)
                            path.m()
                            R0.e_2.a(builder, path.b, fill)
                            mapIcon = builder.b()
                            a5.n.e = mapIcon
                        }
                        val description = "Map " + field.value
                        val fieldChanged = composer.h(context) or composer.h(field)
                        var openAction = composer.P()
                        if (fieldChanged || openAction === empty) {
                            openAction = FieldClickAction(field, context, 1)
                            composer.m0(openAction)
                        }
                        val onOpen = openAction as mb.a_2<*>
                        ContactDetailRows.FieldRow(enabled, address, field.label, mapIcon, description, onOpen, composer, 0)
                    }
                    composer.p(false)
                    // These two p(true) calls close the list node and then the column node, the
                    // reverse of the order they were opened in.
                    composer.p(true)
                    composer.p(true)
                    return unit
                }
                // Reached when S returned false: no nodes are emitted and no actions are built in
                // this pass.
                composer.V()
                return unit
            }
            else -> {
                val composer = composerArg as p0.G_2
                val flags = changedArg as Int
                // The mask 0x11 keeps bits 1 and 16, and the argument is false only when bit 16 is
                // set without bit 1. For example, 16 gives false and 17 gives true.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val context = this.context
                    val contextChanged = composer.h(context)
                    val subject = item as String
                    // The open action depends on both context and subject, so a change to either
                    // rebuilds it on the next pass.
                    val actionChanged = contextChanged or composer.f(subject)
                    var openAction = composer.P()
                    if (actionChanged || openAction === empty) {
                        openAction = ContextAction(context, 0, subject)
                        composer.m0(openAction)
                    }
                    val onOpen = openAction as mb.a_2<*>
                    // content must be a String here. It is wrapped in TextContent with 11 inside
                    // the lambda passed to P1_2.f together with onOpen.
                    val title = content as String
                    P1_2.f(onOpen, null, false, null, null, z0.e_2.e(1638184695, TextContent(title, 11), composer), composer, 1572864, 62)

                    // Menu button and its dropdown, anchored in a box
                    val baseModifier = F0.n.a
                    val boxPolicy: P_2 = K.r_2.d(F0.b_2.a, false)
                    val keyHash = composer.T.hashCode()
                    val locals: m0_2 = composer.l()
                    val materialized: Modifier = F0.a_2.c(baseModifier, composer)
                    val constructor = e1.g_2.b
                    // This box follows the same open-and-set order as the detail column and is
                    // closed by the p(true) at the end of the branch.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    p0.p_2.H(boxPolicy, e1.g_2.f, composer)
                    p0.p_2.H(locals, e1.g_2.e, composer)
                    p0.p_2.H(keyHash, e1.g_2.g, composer)
                    p0.p_2.D(composer, e1.g_2.h)
                    p0.p_2.H(materialized, e1.g_2.d, composer)
                    var showMenu = composer.P()
                    val menuExpanded = primaryState
                    // showMenu is built only when the stored value is empty, with no change check.
                    // It therefore stays bound to the primaryState object seen on the first pass.
                    if (showMenu === empty) {
                        showMenu = StateAction(menuExpanded, 27)
                        composer.m0(showMenu)
                    }
                    P1_2.f(showMenu as mb.a_2<*>, null, false, null, null, ContactMenuIcons.menuIcon, composer, 1572870, 62)
                    // The flag is read on each pass, so the dropdown gets the current Boolean,
                    // while the StateAction objects stay fixed.
                    val expanded = menuExpanded.value as Boolean
                    var dismissMenu = composer.P()
                    if (dismissMenu === empty) {
                        // The dismiss action uses code 28 and follows the same build-once rule as
                        // showMenu.
                        dismissMenu = StateAction(menuExpanded, 28)
                        composer.m0(dismissMenu)
                    }
                    val onDismiss = dismissMenu as mb.a_2<*>
                    val actions = handler as ContactMenuActions
                    val enabled = this.enabled
                    val secondaryState = this.secondaryState
                    val onAction = callback as mb.a_2<*>
                    // ContactMenuContent receives menuExpanded, the same object behind both
                    // StateAction instances, along with the subject string and the menu fields.
                    l0.k_2.a(expanded, onDismiss, null, 0L, null, null, null, 0L, 0f, 0f,
                            z0.e_2.e(-1094226422, ContactMenuContent(actions, context, onAction, enabled, secondaryState, subject, menuExpanded), composer), composer, 48)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
        }
    }
}
