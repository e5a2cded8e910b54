/*
 * Holds captured values for three composable bodies and draws the one chosen by kind. Kind 0 lays
 * out a contact row: an avatar, a name and number column, favorite and call buttons, and a box
 * holding an options button and its menu. Kind 1 lays out a search field beside an options button
 * whose menu reads the list's view and sort settings. Kind 2 forwards its seven captured values to
 * P1_2.h. The Object fields are shared slots whose meaning depends on the constructor, so the
 * casts in invoke must match the constructor that set kind.
 */
package app.contacts3;

import K.E0_2;
import K.J0_2;
import K.L0_2;
import K.P0_2;
import K.r0_2;

import M0.M_2;

import androidx.compose.ui.Modifier;

import components.Avatars;
import components.Decorations;
import components.SearchState;

import contactlist.FieldContent;
import contactlist.MenuContent;
import contactlist.StateSetter;

import kotlin.jvm.functions.Function1;

import l0.B2_2;
import l0.P1_2;
import l0.P_2;
import l0.Q_2;
import l0.S2_2;
import l0.c3_2;
import l0.d3_2;

import menus.OptionsMenu;

import app.contacts2.Contact;

import options.OptionsIcon;

import p0.Y0_2;
import p0.Z_2;
import p0.m0_2;

import p1.N_2;

import settings.ListSettings;

import state.StateToggle;

import util.NodeOutlines;

public final class ContactCard implements mb.d_2 {
    // Selects which composable body this lambda renders.
    public final int kind;
    /**
     * Kind 0 and 1: the menu-expanded state; kind 2: the padding.
     */
    public final Object state;
    /**
     * Kind 0: the favorite callback; kind 1: the SearchState; kind 2: the click callback.
     */
    public final Object onCall;
    /**
     * Kind 0: the call callback; kind 1: the primary text; kind 2: the shape.
     */
    public final Object onMore;
    /**
     * Kind 0: the Contact; kind 1: the field shape; kind 2: the modifier.
     */
    public final Object contact;
    /**
     * Kind 0: whether the contact is a favorite; kinds 1 and 2: the enabled flag.
     */
    public final boolean enabled;
    /**
     * Kind 0: the edit callback; kind 1: the change callback; kind 2: the colors.
     */
    public final Object onEdit;
    /**
     * Kind 0: the remove callback; kind 1: the secondary text; kind 2: the source.
     */
    public final Object onRemove;

    /**
     * Parameters do not match field names. onFavorite is kept in onCall and onCall in onMore, and
     * invoke reads them back as the favorite and call button actions.
     */
    public ContactCard(Contact contact, mb.a_2 onFavorite, mb.a_2 onCall, boolean favorite, Z_2 menuExpanded, mb.a_2 onEdit, mb.a_2 onRemove) {
        this.kind = 0;
        this.contact = contact;
        this.onCall = onFavorite;
        this.onMore = onCall;
        this.enabled = favorite;
        this.state = menuExpanded;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
    }

    /**
     * Sets kind 2. The default branch casts each slot back to these parameter types, so these
     * assignments and that call's argument list must change together.
     */
    public ContactCard(mb.a_2 onClick, Modifier modifier, boolean enabled, M_2 shape, l0.r_2 colors, E.H_2 source, E0_2 padding, int flags) {
        this.kind = 2;
        this.onCall = onClick;
        this.contact = modifier;
        this.enabled = enabled;
        this.onMore = shape;
        this.onEdit = colors;
        this.onRemove = source;
        this.state = padding;
    }

    public ContactCard(boolean enabled, S.e_2 shape, SearchState searchState, String primaryText, Function1 onChange, String secondaryText, Z_2 menuExpanded) {
        this.kind = 1;
        this.enabled = enabled;
        this.contact = shape;
        this.onCall = searchState;
        this.onMore = primaryText;
        this.onEdit = onChange;
        this.onRemove = secondaryText;
        this.state = menuExpanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p0.G_2 composer = (p0.G_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body is built only when S accepts the change bits (low two bits not equal to
                // 2); otherwise V() is called.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Row: avatar, name and number, favorite and call buttons, overflow menu.
                    F0.n companion = F0.n.a;
                    Modifier rowModifier = K.d_2.C(P0_2.d(companion, 1.0F), 16, 12);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    L0_2 rowPolicy = J0_2.a(K.k_2.a, verticalAlignment, composer, 48);

                    int hashCode = Long.hashCode(composer.T);
                    m0_2 localMap = composer.l();
                    Modifier materialized = F0.a_2.c(rowModifier, composer);

                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    // Each node opens the same way. When composer.S is true, a node is made with
                    // nodeFactory; otherwise p0() is called. The H calls then set the policy,
                    // local map, key hash and materialized modifier in that order. The column and
                    // box below repeat this sequence.
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }

                    p0.p_2.H(rowPolicy, e1.g_2.f, composer);
                    p0.p_2.H(localMap, e1.g_2.e, composer);
                    Integer num = hashCode;
                    p0.p_2.H(num, e1.g_2.g, composer);
                    e1.d_2 keyHashSetter = e1.g_2.h;
                    p0.p_2.D(composer, keyHashSetter);
                    p0.p_2.H(materialized, e1.g_2.d, composer);

                    Contact contact = (Contact) this.contact;
                    String str = contact.displayName;
                    // Falls back to the number when vb.l_2.J holds for the name, so the avatar
                    // uses the same string that the title shows.
                    if (vb.l_2.J(str)) {
                        str = contact.number;
                    }
                    Avatars.Avatar(str, null, 44, composer, 384, 2);

                    Modifier columnModifier = K.d_2.F(companion, 16, 0.0F, 0.0F, 0.0F, 14);
                    // The constant 1.0F always passes this check. That weight is then appended to
                    // the column modifier, so the column is sized by weight inside the row.
                    if (!(1.0F > 0.0)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    columnModifier = columnModifier.c(new r0_2(1.0F, true));

                    K.B_2 columnPolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0);
                    int columnHash = Long.hashCode(composer.T);
                    m0_2 columnLocalMap = composer.l();
                    Modifier columnMaterialized = F0.a_2.c(columnModifier, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }

                    p0.p_2.H(columnPolicy, e1.g_2.f, composer);
                    p0.p_2.H(columnLocalMap, e1.g_2.e, composer);
                    NodeOutlines.setKeyHash(columnHash, composer, e1.g_2.g, composer, keyHashSetter);
                    p0.p_2.H(columnMaterialized, e1.g_2.d, composer);

                    String title = contact.displayName;
                    if (vb.l_2.J(title)) {
                        title = contact.number;
                    }
                    Y0_2 typographyLocal = d3_2.a;
                    // The title uses typography slot h; the number below uses slot k with
                    // colors.s.
                    S2_2.b(title, null, 0, 0, null, null, 0, null, null, 0, 2, false, 1, 0, ((c3_2) composer.j(typographyLocal)).h, composer, 0, 24960, 110590);

                    N_2 numberStyle = ((c3_2) composer.j(typographyLocal)).k;
                    long numberColor = ((P_2) composer.j(Q_2.a)).s;
                    S2_2.b(contact.number, null, numberColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, numberStyle, composer, 0, 0, 131066);
                    // Closes the column, so the buttons that follow become children of the row.
                    composer.p(true);

                    // For kind 0, this.enabled holds the favorite flag. Variant 1 therefore picks
                    // the favorite or non-favorite icon and matching label.
                    FavoriteToggle favoriteIcon = new FavoriteToggle(this.enabled, 1);
                    z0.d_2 favoriteContent = z0.e_2.e(1548014067, favoriteIcon, composer);
                    P1_2.f((mb.a_2) this.onCall, null, false, null, null, favoriteContent, composer, 1572864, 62);

                    // ContactActionLabel kind 0 supplies the call icon, and the action comes from
                    // onMore.
                    ContactActionLabel callLabel = new ContactActionLabel(contact, 0);
                    P1_2.f((mb.a_2) this.onMore, null, false, null, null, z0.e_2.e(-513978852, callLabel, composer), composer, 1572864, 62);

                    Z_2 menuExpanded = (Z_2) this.state;
                    c1.P_2 boxPolicy = K.r_2.d(F0.b_2.a, false);
                    int boxHash = Long.hashCode(composer.T);
                    m0_2 boxLocalMap = composer.l();
                    Modifier boxMaterialized = F0.a_2.c(companion, composer);
                    composer.f0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }

                    p0.p_2.H(boxPolicy, e1.g_2.f, composer);
                    p0.p_2.H(boxLocalMap, e1.g_2.e, composer);
                    NodeOutlines.setKeyHash(boxHash, composer, e1.g_2.g, composer, keyHashSetter);
                    p0.p_2.H(boxMaterialized, e1.g_2.d, composer);

                    // The result of P() is compared with the sentinel p0.j_2.a. Only on a match is
                    // a StateSetter built and passed to m0; otherwise the object returned by P()
                    // is reused.
                    Object openMenu = composer.P();
                    p0.c empty = p0.j_2.a;
                    if (openMenu == empty) {
                        openMenu = new StateSetter(menuExpanded, 8);
                        composer.m0(openMenu);
                    }

                    ContactActionLabel moreLabel = new ContactActionLabel(contact, 1);
                    P1_2.f((mb.a_2) openMenu, null, false, null, null, z0.e_2.e(-586982611, moreLabel, composer), composer, 1572870, 62);

                    // Menu visibility is read from menuExpanded on each pass. The dismiss setter
                    // is cached with the same sentinel check as the opener.
                    boolean booleanValue = ((Boolean) menuExpanded.getValue()).booleanValue();
                    Object dismissMenu = composer.P();
                    if (dismissMenu == empty) {
                        dismissMenu = new StateSetter(menuExpanded, 10);
                        composer.m0(dismissMenu);
                    }

                    // MenuContent variant 1 gets the edit and remove callbacks plus menuExpanded.
                    MenuContent menuContent = new MenuContent((mb.a_2) this.onEdit, (mb.a_2) this.onRemove, menuExpanded, 1);
                    z0.d_2 menuItems = z0.e_2.e(271071174, menuContent, composer);
                    l0.k_2.a(booleanValue, (mb.a_2) dismissMenu, null, 0, null, null, null, 0, 0.0f, 0.0f, menuItems, composer, 48);

                    // These two calls pair with the box and row openings, closing the box first
                    // and then the row.
                    composer.p(true);
                    composer.p(true);
                    break;
                } else {
                    composer.V();
                    break;
                }
            case 1:
                p0.G_2 composer2 = (p0.G_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Row: input field, then an options button with its menu.
                    F0.n companion = F0.n.a;
                    Modifier fillWidth = K.d_2.G(P0_2.d(companion, 1.0F));
                    Modifier rowModifier = K.d_2.C(fillWidth, 12, 8);
                    F0.h_2 verticalAlignment = F0.b_2.z;
                    L0_2 rowPolicy = J0_2.a(K.k_2.a, verticalAlignment, composer2, 48);

                    int hashCode = Long.hashCode(composer2.T);
                    m0_2 localMap = composer2.l();
                    Modifier materialized = F0.a_2.c(rowModifier, composer2);

                    e1.h_2.m_2.getClass();
                    e1.f_2 nodeFactory = e1.g_2.b;
                    composer2.f0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.p0();
                    }

                    p0.p_2.H(rowPolicy, e1.g_2.f, composer2);
                    p0.p_2.H(localMap, e1.g_2.e, composer2);
                    Integer num = hashCode;
                    p0.p_2.H(num, e1.g_2.g, composer2);
                    e1.d_2 keyHashSetter = e1.g_2.h;
                    p0.p_2.D(composer2, keyHashSetter);
                    p0.p_2.H(materialized, e1.g_2.d, composer2);

                    boolean z = this.enabled;
                    long containerColor;
                    // When enabled, the container color comes from colors.p passed through
                    // M0.r_2.b with 0.55; when disabled, it is colors.r.
                    if (z) {
                        composer2.b0(-1534126465);
                        containerColor = M0.r_2.b(0.55F, ((P_2) composer2.j(Q_2.a)).p);
                        composer2.p(false);
                    } else {
                        composer2.b0(-1534124326);
                        containerColor = ((P_2) composer2.j(Q_2.a)).r;
                        composer2.p(false);
                    }
                    if (!(1.0F > 0.0)) {
                        L.a_2.a("invalid weight; must be greater than zero");
                    }
                    r0_2 weight = new r0_2(1.0F, true);

                    final S.e_2 shape = (S.e_2) this.contact;
                    // Decorations.highlighted gets the weight, the enabled flag and the shape, so
                    // the field's decoration follows the same flag as its container color.
                    Modifier fieldModifier = Decorations.highlighted(weight, z, shape);
                    String secondaryText = (String) this.onRemove;
                    Function1 onChange = (Function1) this.onEdit;
                    SearchState searchState = (SearchState) this.onCall;
                    String primaryText = (String) this.onMore;

                    // FieldContent gets the SearchState, both texts and the change callback, while
                    // the field itself gets the shape and container color.
                    B2_2.a(fieldModifier, shape, containerColor, 0, 0, (float) 0, null,
                        z0.e_2.e(148053713, new FieldContent(searchState, primaryText, onChange, secondaryText), composer2),
                        composer2, 12582912, 120);
                    K.d_2.g(P0_2.p(companion, 8), composer2);

                    // View and sort modes are read from ListSettings on each pass. Both the
                    // options icon and the options menu receive them, so the two show the same
                    // values.
                    Z_2 viewModeState = r4.r_2.r(ListSettings.viewMode, null, composer2);
                    Z_2 sortModeState = r4.r_2.r(ListSettings.sortMode, null, composer2);

                    c1.P_2 boxPolicy = K.r_2.d(F0.b_2.a, false);
                    int boxHash = Long.hashCode(composer2.T);
                    m0_2 boxLocalMap = composer2.l();
                    Modifier boxMaterialized = F0.a_2.c(companion, composer2);
                    composer2.f0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.p0();
                    }

                    p0.p_2.H(boxPolicy, e1.g_2.f, composer2);
                    p0.p_2.H(boxLocalMap, e1.g_2.e, composer2);
                    NodeOutlines.setKeyHash(boxHash, composer2, e1.g_2.g, composer2, keyHashSetter);
                    p0.p_2.H(boxMaterialized, e1.g_2.d, composer2);

                    Z_2 menuExpanded = (Z_2) this.state;
                    Object openMenu = composer2.P();
                    p0.c empty = p0.j_2.a;
                    if (openMenu == empty) {
                        // StateToggle variants 19 and 20 act on menuExpanded for opening and
                        // dismissing. Each is created once through the same sentinel check as kind
                        // 0.
                        openMenu = new StateToggle(menuExpanded, 19);
                        composer2.m0(openMenu);
                    }

                    OptionsIcon optionsIcon = new OptionsIcon(sortModeState, viewModeState, 2);
                    P1_2.f((mb.a_2) openMenu, null, false, null, null, z0.e_2.e(-1967795544, optionsIcon, composer2), composer2, 1572870, 62);

                    boolean booleanValue2 = ((Boolean) menuExpanded.getValue()).booleanValue();
                    Object dismissMenu = composer2.P();
                    if (dismissMenu == empty) {
                        dismissMenu = new StateToggle(menuExpanded, 20);
                        composer2.m0(dismissMenu);
                    }

                    // OptionsMenu variant 5 gets the search state, both modes and menuExpanded.
                    OptionsMenu optionsMenu = new OptionsMenu(searchState, sortModeState, viewModeState, menuExpanded, 5);
                    z0.d_2 menuItems = z0.e_2.e(261829249, optionsMenu, composer2);

                    l0.k_2.a(booleanValue2, (mb.a_2) dismissMenu, null, 0, null, null, null, 0, 0.0f, 0.0f, menuItems, composer2, 48);
                    composer2.p(true);
                    composer2.p(true);
                    break;
                } else {
                    composer2.V();
                    break;
                }
            default:
                p0.G_2 composer3 = (p0.G_2) obj;
                ((Integer) obj2).getClass();
                // Kind 2 ignores the Integer's value, since getClass only throws on null, and
                // passes the fixed J(805306417) instead.
                int changed = p0.p_2.J(805306417);
                // Arguments are read back in the order the kind-2 constructor stored them.
                P1_2.h(
                    (mb.a_2) this.onCall,
                    (Modifier) this.contact,
                    this.enabled,
                    (M_2) this.onMore,
                    (l0.r_2) this.onEdit,
                    (E.H_2) this.onRemove,
                    (E0_2) this.state,
                    composer3,
                    changed
                );
                break;
        }
        return Za.F_2.a;
    }
}
