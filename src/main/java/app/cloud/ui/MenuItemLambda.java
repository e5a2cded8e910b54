/*
 * Yields one fixed element per classId. Cases 0–28 either pass a string to Label.text, or pass a
 * value, a description string and a color to l0.F0_2.a. Any other classId passes a zero-length
 * string to Label.text. Every branch has the same shape: unbox the second argument as an int, pass
 * its bit 0 and the test that bits 0–1 are not 2 to S on the first argument, make the call only if
 * S returns true, call V otherwise, and return Za.F_2.a. MenuItems wraps many of these cases in
 * z0.d_2 fields.
 */
package app.cloud.ui;

import app.colors.BadgeColors;
import app.defaults.EditStrings;
import app.design.ChatStyle;
import app.design.ChatStyleKey;
import app.design.Label;
import app.icons.IconsKt;
import app.ui.ContactActions;
import app.ui.ContactLabels;

public final class MenuItemLambda implements mb.d_2 {
    public final int classId;

    public MenuItemLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        switch (classId) {
            // Case 0 passes "Save to Photos" to Label.text, and MenuItems.saveToPhotosAction is
            // built on it. Every text case here passes 0L, null, 0 and false in the styling slots
            // and ends with 6, 0, 262142.
            case 0:
                // The first argument must be a p0.G_2, and the second must be a non-null Integer.
                // Otherwise the cast throws ClassCastException or the unboxing throws
                // NullPointerException before S is reached.
                p0.G_2 composer2 = (p0.G_2) composer;
                int i3 = ((Integer) obj2).intValue();
                // Worked gate values: flags 3 gives S(1, true), flags 2 gives S(0, false) and
                // flags 0 gives S(0, true). When S returns false, Label.text is skipped and V is
                // called instead.
                if (composer2.S(i3 & 1, (i3 & 3) != 2)) {
                    Label.text(
                            "Save to Photos",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer2,
                            6, 0, 262142);
                } else {
                    composer2.V();
                }
                // Za.F_2.a is returned on both paths, so a caller cannot tell from the return
                // value whether Label.text ran.
                return Za.F_2.a;
            // Case 1 passes "Share" to Label.text for MenuItems.shareAction. Case 22 pairs the
            // same word with ContactActions.shareIcon() through l0.F0_2.a instead.
            case 1:
                p0.G_2 composer3 = (p0.G_2) composer;
                int i4 = ((Integer) obj2).intValue();
                if (composer3.S(i4 & 1, (i4 & 3) != 2)) {
                    Label.text(
                            "Share",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3,
                            6, 0, 262142);
                } else {
                    composer3.V();
                }
                return Za.F_2.a;
            // Case 2 passes IconsKt.backIcon(), the description "Back" and 0L to l0.F0_2.a, ending
            // with 48, 12. MenuItems.backAction uses it, and cases 13 and 21 make the identical
            // call.
            case 2:
                p0.G_2 composer4 = (p0.G_2) composer;
                int i5 = ((Integer) obj2).intValue();
                if (composer4.S(i5 & 1, (i5 & 3) != 2)) {
                    l0.F0_2.a(
                            IconsKt.backIcon(),
                            "Back",
                            null,
                            0L,
                            composer4,
                            48, 12);
                } else {
                    composer4.V();
                }
                return Za.F_2.a;
            // Case 3 passes the value of androidx.datastore.preferences.protobuf.o0_2.z() with
            // "More" and 0L to l0.F0_2.a. MenuItems.moreAction uses it.
            case 3:
                p0.G_2 composer5 = (p0.G_2) composer;
                int i6 = ((Integer) obj2).intValue();
                if (composer5.S(i6 & 1, (i6 & 3) != 2)) {
                    l0.F0_2.a(
                            androidx.datastore.preferences.protobuf.o0_2.z(),
                            "More",
                            null,
                            0L,
                            composer5,
                            48, 12);
                } else {
                    composer5.V();
                }
                return Za.F_2.a;
            // Case 4 passes "Mark as unread" to Label.text and backs MenuItems.markUnreadAction.
            case 4:
                p0.G_2 composer6 = (p0.G_2) composer;
                int i7 = ((Integer) obj2).intValue();
                if (composer6.S(i7 & 1, (i7 & 3) != 2)) {
                    Label.text(
                            "Mark as unread",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer6,
                            6, 0, 262142);
                } else {
                    composer6.V();
                }
                return Za.F_2.a;
            // Case 5 passes IconsKt.closeIcon() with "Remove photo" and BadgeColors.accent as the
            // color. It is the only case ending with 3120, 4, and MenuItems.removePhotoAction uses
            // it.
            case 5:
                p0.G_2 composer7 = (p0.G_2) composer;
                int i8 = ((Integer) obj2).intValue();
                if (composer7.S(i8 & 1, (i8 & 3) != 2)) {
                    l0.F0_2.a(
                            IconsKt.closeIcon(),
                            "Remove photo",
                            null,
                            BadgeColors.accent,
                            composer7,
                            3120, 4);
                } else {
                    composer7.V();
                }
                return Za.F_2.a;
            // Case 6 passes "Camera" to Label.text, and MenuItems.cameraAction uses it.
            case 6:
                p0.G_2 composer8 = (p0.G_2) composer;
                int i9 = ((Integer) obj2).intValue();
                if (composer8.S(i9 & 1, (i9 & 3) != 2)) {
                    Label.text(
                            "Camera",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer8,
                            6, 0, 262142);
                } else {
                    composer8.V();
                }
                return Za.F_2.a;
            // Case 7 takes cancelColor from the ChatStyle returned by
            // composer9.j(ChatStyleKey.local) on each call and passes it with
            // ContactActions.deleteIcon() and "Cancel recording". Cases that pass a color other
            // than 0L end with a final 4 rather than the 12 used with 0L.
            // MenuItems.cancelRecordingAction uses it.
            case 7:
                p0.G_2 composer9 = (p0.G_2) composer;
                int i10 = ((Integer) obj2).intValue();
                if (composer9.S(i10 & 1, (i10 & 3) != 2)) {
                    l0.F0_2.a(
                            ContactActions.deleteIcon(),
                            "Cancel recording",
                            null,
                            ((ChatStyle) composer9.j(ChatStyleKey.local)).cancelColor,
                            composer9,
                            48, 4);
                } else {
                    composer9.V();
                }
                return Za.F_2.a;
            // Case 8 passes app.defaults.V_2.A() with "Attach" and the iconColor of the ChatStyle
            // returned by j(ChatStyleKey.local). MenuItems.attachAction uses it.
            case 8:
                p0.G_2 composer10 = (p0.G_2) composer;
                int i11 = ((Integer) obj2).intValue();
                if (composer10.S(i11 & 1, (i11 & 3) != 2)) {
                    l0.F0_2.a(
                            app.defaults.V_2.A(),
                            "Attach",
                            null,
                            ((ChatStyle) composer10.j(ChatStyleKey.local)).iconColor,
                            composer10,
                            48, 4);
                } else {
                    composer10.V();
                }
                return Za.F_2.a;
            // Case 9 passes "Photo" to Label.text for MenuItems.photoAction.
            case 9:
                p0.G_2 composer11 = (p0.G_2) composer;
                int i12 = ((Integer) obj2).intValue();
                if (composer11.S(i12 & 1, (i12 & 3) != 2)) {
                    Label.text(
                            "Photo",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer11,
                            6, 0, 262142);
                } else {
                    composer11.V();
                }
                return Za.F_2.a;
            // Case 10 passes ContactLabels.pickerIcon() with a null description and 0L, and
            // MenuItems.pickerAction uses it.
            case 10:
                p0.G_2 composer12 = (p0.G_2) composer;
                int i13 = ((Integer) obj2).intValue();
                if (composer12.S(i13 & 1, (i13 & 3) != 2)) {
                    l0.F0_2.a(
                            ContactLabels.pickerIcon(),
                            null,
                            null,
                            0L,
                            composer12,
                            48, 12);
                } else {
                    composer12.V();
                }
                return Za.F_2.a;
            // Case 11 passes app.defaults.V_2.H() with a null description and 0L, and
            // MenuItems.sendAction is built on this case.
            case 11:
                p0.G_2 composer13 = (p0.G_2) composer;
                int i14 = ((Integer) obj2).intValue();
                if (composer13.S(i14 & 1, (i14 & 3) != 2)) {
                    l0.F0_2.a(
                            app.defaults.V_2.H(),
                            null,
                            null,
                            0L,
                            composer13,
                            48, 12);
                } else {
                    composer13.V();
                }
                return Za.F_2.a;
            // Case 12 passes "New message" to Label.text for MenuItems.newMessageAction.
            case 12:
                p0.G_2 composer14 = (p0.G_2) composer;
                int i15 = ((Integer) obj2).intValue();
                if (composer14.S(i15 & 1, (i15 & 3) != 2)) {
                    Label.text(
                            "New message",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer14,
                            6, 0, 262142);
                } else {
                    composer14.V();
                }
                return Za.F_2.a;
            // Case 13 repeats case 2's backIcon and "Back" arguments. MenuItems.navigateBackAction
            // uses this case, while backAction uses case 2.
            case 13:
                p0.G_2 composer15 = (p0.G_2) composer;
                int i16 = ((Integer) obj2).intValue();
                if (composer15.S(i16 & 1, (i16 & 3) != 2)) {
                    l0.F0_2.a(
                            IconsKt.backIcon(),
                            "Back",
                            null,
                            0L,
                            composer15,
                            48, 12);
                } else {
                    composer15.V();
                }
                return Za.F_2.a;
            // Case 14 passes "Name or number" to Label.text for MenuItems.nameOrNumberAction.
            case 14:
                p0.G_2 composer16 = (p0.G_2) composer;
                int i17 = ((Integer) obj2).intValue();
                if (composer16.S(i17 & 1, (i17 & 3) != 2)) {
                    Label.text(
                            "Name or number",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer16,
                            6, 0, 262142);
                } else {
                    composer16.V();
                }
                return Za.F_2.a;
            // Case 15 passes "Copy" to Label.text for MenuItems.copyAction.
            case 15:
                p0.G_2 composer17 = (p0.G_2) composer;
                int i18 = ((Integer) obj2).intValue();
                if (composer17.S(i18 & 1, (i18 & 3) != 2)) {
                    Label.text(
                            "Copy",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer17,
                            6, 0, 262142);
                } else {
                    composer17.V();
                }
                return Za.F_2.a;
            // Case 16 passes "Forward" to Label.text for MenuItems.forwardAction.
            case 16:
                p0.G_2 composer18 = (p0.G_2) composer;
                int i19 = ((Integer) obj2).intValue();
                if (composer18.S(i19 & 1, (i19 & 3) != 2)) {
                    Label.text(
                            "Forward",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer18,
                            6, 0, 262142);
                } else {
                    composer18.V();
                }
                return Za.F_2.a;
            // Case 17 passes "Info" to Label.text for MenuItems.infoAction.
            case 17:
                p0.G_2 composer19 = (p0.G_2) composer;
                int i20 = ((Integer) obj2).intValue();
                if (composer19.S(i20 & 1, (i20 & 3) != 2)) {
                    Label.text(
                            "Info",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer19,
                            6, 0, 262142);
                } else {
                    composer19.V();
                }
                return Za.F_2.a;
            // Case 18 passes IconsKt.closeIcon() with "Cancel" and 0L. Cases 5 and 20 pass the
            // same value with a set color, but this case sets none.
            case 18:
                p0.G_2 composer20 = (p0.G_2) composer;
                int i21 = ((Integer) obj2).intValue();
                if (composer20.S(i21 & 1, (i21 & 3) != 2)) {
                    l0.F0_2.a(
                            IconsKt.closeIcon(),
                            "Cancel",
                            null,
                            0L,
                            composer20,
                            48, 12);
                } else {
                    composer20.V();
                }
                return Za.F_2.a;
            // Case 19 passes "Name" to Label.text.
            case 19:
                p0.G_2 composer21 = (p0.G_2) composer;
                int i22 = ((Integer) obj2).intValue();
                if (composer21.S(i22 & 1, (i22 & 3) != 2)) {
                    Label.text(
                            "Name",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer21,
                            6, 0, 262142);
                } else {
                    composer21.V();
                }
                return Za.F_2.a;
            // Case 20 passes IconsKt.closeIcon() with "Remove" and the ChatStyle iconColor,
            // reading it through j the same way case 8 does.
            case 20:
                p0.G_2 composer22 = (p0.G_2) composer;
                int i23 = ((Integer) obj2).intValue();
                if (composer22.S(i23 & 1, (i23 & 3) != 2)) {
                    l0.F0_2.a(
                            IconsKt.closeIcon(),
                            "Remove",
                            null,
                            ((ChatStyle) composer22.j(ChatStyleKey.local)).iconColor,
                            composer22,
                            48, 4);
                } else {
                    composer22.V();
                }
                return Za.F_2.a;
            // Case 21 is a third copy of the backIcon and "Back" call from cases 2 and 13.
            case 21:
                p0.G_2 composer23 = (p0.G_2) composer;
                int i24 = ((Integer) obj2).intValue();
                if (composer23.S(i24 & 1, (i24 & 3) != 2)) {
                    l0.F0_2.a(
                            IconsKt.backIcon(),
                            "Back",
                            null,
                            0L,
                            composer23,
                            48, 12);
                } else {
                    composer23.V();
                }
                return Za.F_2.a;
            // Case 22 passes ContactActions.shareIcon() with "Share" and 0L.
            case 22:
                p0.G_2 composer24 = (p0.G_2) composer;
                int i25 = ((Integer) obj2).intValue();
                if (composer24.S(i25 & 1, (i25 & 3) != 2)) {
                    l0.F0_2.a(
                            ContactActions.shareIcon(),
                            "Share",
                            null,
                            0L,
                            composer24,
                            48, 12);
                } else {
                    composer24.V();
                }
                return Za.F_2.a;
            // Case 23 passes EditStrings.editIcon() with "Edit" and 0L, while case 25 passes the
            // same word as text.
            case 23:
                p0.G_2 composer25 = (p0.G_2) composer;
                int i26 = ((Integer) obj2).intValue();
                if (composer25.S(i26 & 1, (i26 & 3) != 2)) {
                    l0.F0_2.a(
                            EditStrings.editIcon(),
                            "Edit",
                            null,
                            0L,
                            composer25,
                            48, 12);
                } else {
                    composer25.V();
                }
                return Za.F_2.a;
            // Case 24 passes ContactActions.deleteIcon() with "Delete" and 0L. Case 7 pairs this
            // same value with cancelColor.
            case 24:
                p0.G_2 composer26 = (p0.G_2) composer;
                int i27 = ((Integer) obj2).intValue();
                if (composer26.S(i27 & 1, (i27 & 3) != 2)) {
                    l0.F0_2.a(
                            ContactActions.deleteIcon(),
                            "Delete",
                            null,
                            0L,
                            composer26,
                            48, 12);
                } else {
                    composer26.V();
                }
                return Za.F_2.a;
            // Case 25 passes "Edit" to Label.text.
            case 25:
                p0.G_2 composer27 = (p0.G_2) composer;
                int i28 = ((Integer) obj2).intValue();
                if (composer27.S(i28 & 1, (i28 & 3) != 2)) {
                    Label.text(
                            "Edit",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer27,
                            6, 0, 262142);
                } else {
                    composer27.V();
                }
                return Za.F_2.a;
            // Case 26 passes "Delete" to Label.text.
            case 26:
                p0.G_2 composer28 = (p0.G_2) composer;
                int i29 = ((Integer) obj2).intValue();
                if (composer28.S(i29 & 1, (i29 & 3) != 2)) {
                    Label.text(
                            "Delete",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer28,
                            6, 0, 262142);
                } else {
                    composer28.V();
                }
                return Za.F_2.a;
            // Case 27 passes the question "Delete contact?" to Label.text.
            case 27:
                p0.G_2 composer29 = (p0.G_2) composer;
                int i30 = ((Integer) obj2).intValue();
                if (composer29.S(i30 & 1, (i30 & 3) != 2)) {
                    Label.text(
                            "Delete contact?",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer29,
                            6, 0, 262142);
                } else {
                    composer29.V();
                }
                return Za.F_2.a;
            // Case 28 passes ContactActions.addContactIcon() with "Add contact" and 0L.
            case 28:
                p0.G_2 composer30 = (p0.G_2) composer;
                int i31 = ((Integer) obj2).intValue();
                if (composer30.S(i31 & 1, (i31 & 3) != 2)) {
                    l0.F0_2.a(
                            ContactActions.addContactIcon(),
                            "Add contact",
                            null,
                            0L,
                            composer30,
                            48, 12);
                } else {
                    composer30.V();
                }
                return Za.F_2.a;
            // Any classId outside 0–28, negatives included, falls here and passes a zero-length
            // string to Label.text. As a result, every classId value returns Za.F_2.a.
            default:
                p0.G_2 composer31 = (p0.G_2) composer;
                int i32 = ((Integer) obj2).intValue();
                if (composer31.S(i32 & 1, (i32 & 3) != 2)) {
                    Label.text(
                            "",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer31,
                            6, 0, 262142);
                } else {
                    composer31.V();
                }
                return Za.F_2.a;
        }
    }
}
