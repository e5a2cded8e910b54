/*
 * Builds 24 shared z0.d_2 values once, during static initialization. Each wraps one content lambda
 * together with its own integer literal and false. Most wrap a MenuItemLambda case, so the content
 * behind a field is set by the case number passed in. primaryAction, secondaryAction,
 * deleteAction, addContactAction and editContactAction wrap ContentLambda instead, and
 * overflowAction wraps ChatActionContent. Because every field is static final, all callers share
 * the same instances.
 */
package app.cloud.ui;

import app.calls.ui.ContentLambda;
import app.phone.runtime.ChatActionContent;

public abstract class MenuItems {
    public static final z0.d_2 primaryAction;
    public static final z0.d_2 secondaryAction;
    public static final z0.d_2 backAction;
    public static final z0.d_2 moreAction;
    public static final z0.d_2 markUnreadAction;
    public static final z0.d_2 removePhotoAction;
    public static final z0.d_2 cancelRecordingAction;
    public static final z0.d_2 attachAction;
    public static final z0.d_2 photoAction;
    public static final z0.d_2 pickerAction;
    public static final z0.d_2 cameraAction;
    public static final z0.d_2 sendAction;
    public static final z0.d_2 newMessageAction;
    public static final z0.d_2 navigateBackAction;
    public static final z0.d_2 nameOrNumberAction;
    public static final z0.d_2 copyAction;
    public static final z0.d_2 forwardAction;
    public static final z0.d_2 infoAction;
    public static final z0.d_2 overflowAction;
    public static final z0.d_2 deleteAction;
    public static final z0.d_2 addContactAction;
    public static final z0.d_2 editContactAction;
    public static final z0.d_2 saveToPhotosAction;
    public static final z0.d_2 shareAction;

    static {
        // ContentLambda takes a case number and a byte. Cases 25 to 29 are used here, and their
        // content comes from ContentLambda rather than from the MenuItemLambda cases with the same
        // numbers.
        ContentLambda firstContent = new ContentLambda(25, (byte) 0);
        primaryAction = new z0.d_2(869229491, firstContent, false);
        ContentLambda secondContent = new ContentLambda(27, (byte) 0);
        secondaryAction = new z0.d_2(1913017460, secondContent, false);
        MenuItemLambda menuItem = new MenuItemLambda(2);
        backAction = new z0.d_2(-1299625015, menuItem, false);
        // Reassigning menuItem only reuses the local variable. Each z0.d_2 keeps the instance it
        // was given, so later assignments leave earlier fields unchanged.
        menuItem = new MenuItemLambda(3);
        moreAction = new z0.d_2(1234663618, menuItem, false);
        menuItem = new MenuItemLambda(4);
        markUnreadAction = new z0.d_2(2122180409, menuItem, false);
        menuItem = new MenuItemLambda(5);
        removePhotoAction = new z0.d_2(207651568, menuItem, false);
        menuItem = new MenuItemLambda(7);
        cancelRecordingAction = new z0.d_2(1850036503, menuItem, false);
        menuItem = new MenuItemLambda(8);
        attachAction = new z0.d_2(-1340284459, menuItem, false);
        menuItem = new MenuItemLambda(9);
        photoAction = new z0.d_2(-1283750210, menuItem, false);
        menuItem = new MenuItemLambda(10);
        pickerAction = new z0.d_2(-1679607295, menuItem, false);
        // cameraAction uses case 6, the "Camera" text, built out of numeric order between cases 10
        // and 11.
        menuItem = new MenuItemLambda(6);
        cameraAction = new z0.d_2(772127669, menuItem, false);
        menuItem = new MenuItemLambda(11);
        // sendAction uses case 11, which passes V_2.H() with a null description rather than any
        // text.
        sendAction = new z0.d_2(-1689408968, menuItem, false);
        menuItem = new MenuItemLambda(12);
        newMessageAction = new z0.d_2(966253553, menuItem, false);
        menuItem = new MenuItemLambda(13);
        // navigateBackAction uses case 13, whose arguments match case 2 behind backAction.
        navigateBackAction = new z0.d_2(1289186449, menuItem, false);
        menuItem = new MenuItemLambda(14);
        nameOrNumberAction = new z0.d_2(-1980570957, menuItem, false);
        menuItem = new MenuItemLambda(15);
        copyAction = new z0.d_2(1985640379, menuItem, false);
        menuItem = new MenuItemLambda(16);
        forwardAction = new z0.d_2(-735872782, menuItem, false);
        menuItem = new MenuItemLambda(17);
        infoAction = new z0.d_2(1208099123, menuItem, false);
        ChatActionContent actionContent = new ChatActionContent(14);
        overflowAction = new z0.d_2(1611139195, actionContent, false);
        firstContent = new ContentLambda(26, (byte) 0);
        deleteAction = new z0.d_2(-879850558, firstContent, false);
        secondContent = new ContentLambda(28, (byte) 0);
        addContactAction = new z0.d_2(35413159, secondContent, false);
        secondContent = new ContentLambda(29, (byte) 0);
        editContactAction = new z0.d_2(395715383, secondContent, false);
        // saveToPhotosAction and shareAction use cases 0 and 1, the "Save to Photos" and "Share"
        // text labels.
        menuItem = new MenuItemLambda(0);
        saveToPhotosAction = new z0.d_2(-330928608, menuItem, false);
        menuItem = new MenuItemLambda(1);
        shareAction = new z0.d_2(570139327, menuItem, false);
    }
}
