package app.call.ui;

import android.content.Context;

import androidx.compose.ui.Modifier;

import app.auth.StateSetter;

import callbacks.Action0;
import callbacks.Action2;

import calls.AddCallAction;

import app.cloud.ui.ClickAction;

import commands.CallCommand;

import app.core.DeferredAction;

import coroutines.TaskScope;

import app.defaults.CloseableKt;
import app.defaults.EditStrings;
import app.defaults.WalletHelpers;

import drawing.PathFactory;

import font.TextWeight;

import graphics.ColorDefaults;
import graphics.Colors;
import graphics.SolidFill;

import icons.CallScreenIcons;

import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambdas;

import layout.Arrangements;
import layout.BoxLayoutHelper;
import layout.ColumnLayoutHelper;
import layout.ColumnMeasurePolicy;
import layout.FillModifier;
import layout.LayoutHelpers;
import layout.RowLayoutHelper;
import layout.RowMeasurePolicy;
import layout.RowScopeDefaults;
import layout.RowScopeSingleton;
import layout.SizeModifiers;

import material.ChatStyle;
import material.ChatStyleKey;
import material.ChipComposable;
import material.Label;

import measure.LayoutPolicy;

import node.NodeFactory;
import node.NodeHashApplier;
import node.NodeOps;
import node.NodeSetter;

import paths.PathCommands;

import results.UnitValue;

import runtime.LocalKey;
import runtime.LocalMap;
import runtime.LocalMapSnapshot;
import runtime.ObservableState;
import runtime.ReadableState;
import runtime.SlotComposer;
import runtime.SlotMarker;
import runtime.SlotMarkers;
import runtime.Updaters;

import scroll.ScrollModifiers;

import strings.StringChecks;

import text.TextAlignment;

import app.ui.BufferSupport;
import app.ui.ComposeUtils;
import app.ui.ContactLabels;

import uicore.Alignments;
import uicore.BoxAlignment;
import uicore.EmptyModifier;
import uicore.HorizontalAlignment;
import uicore.ModifierMaterializer;
import uicore.VerticalAlignment;

import app.util2.CommonUtils;

import app.utils.AppUtilsKt;

import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorIcon;

/**
 * Composable body with two roles picked by mode: 0 draws the outer surface and 1 draws the call
 * screen column. States are kept as holders and read inside invoke, so each pass sees their
 * current values.
 */
public final class CallScreenContent2 implements Action2 {
    /**
     * 0 renders the surface wrapper and any other value renders the content column. It is set only
     * by the constructors.
     */
    public final int mode;
    public final boolean $compact;
    public final float $maxContentHeight;
    public final String $callTitle;
    public final String $callerLabel;
    public final String $primaryText;
    public final Context $context;
    public final ObservableState $showMessageButton;

    /**
     * Boolean-then-float order selects mode 0. The other constructor takes the same arguments with
     * those two swapped and selects mode 1, so the argument order alone picks which body runs.
     */
    public CallScreenContent2(boolean compact, float maxContentHeight, String callTitle, String callerLabel, String primaryText, Context context, ObservableState isConnected, ObservableState activeCall, ObservableState callStateCode, ObservableState isPrimary, ObservableState subtitleText, ObservableState headerText, ObservableState isConference, ObservableState conferenceSize, ObservableState showExtraAction, ObservableState isHeldCall, ObservableState isBluetoothOn, ObservableState callDirection, ObservableState showMessageButton, ObservableState showKeypad, ObservableState isMuted, ObservableState isHolding, ObservableState audioRoute, ObservableState audioRouteLabelRes, ObservableState isSpeakerActive, ObservableState canMerge) {
        this.mode = 0;
        this.$compact = compact;
        this.$maxContentHeight = maxContentHeight;
        this.$callTitle = callTitle;
        this.$callerLabel = callerLabel;
        this.$primaryText = primaryText;
        this.$context = context;
        this.$isConnected = isConnected;
        this.$activeCall = activeCall;
        this.$callStateCode = callStateCode;
        this.$isPrimary = isPrimary;
        this.$subtitleText = subtitleText;
        this.$headerText = headerText;
        this.$isConference = isConference;
        this.$conferenceSize = conferenceSize;
        this.$showExtraAction = showExtraAction;
        this.$isHeldCall = isHeldCall;
        this.$isBluetoothOn = isBluetoothOn;
        this.$callDirection = callDirection;
        this.$showMessageButton = showMessageButton;
        this.$showKeypad = showKeypad;
        this.$isMuted = isMuted;
        this.$isHolding = isHolding;
        this.$audioRoute = audioRoute;
        this.$audioRouteLabelRes = audioRouteLabelRes;
        this.$isSpeakerActive = isSpeakerActive;
        this.$canMerge = canMerge;
    }

    public final ObservableState $activeCall;
    public final ObservableState $audioRoute;
    public final ObservableState $audioRouteLabelRes;
    public final ObservableState $callDirection;
    public final ObservableState $callStateCode;
    public final ObservableState $canMerge;
    public final ObservableState $conferenceSize;
    public final ObservableState $isBluetoothOn;
    public final ObservableState $isConference;
    public final ObservableState $isConnected;
    public final ObservableState $isHeldCall;
    public final ObservableState $isHolding;
    public final ObservableState $isMuted;
    public final ObservableState $isPrimary;
    public final ObservableState $isSpeakerActive;
    public final ObservableState $showExtraAction;
    public final ObservableState $showKeypad;
    public final ObservableState $subtitleText;
    public final ObservableState $headerText;

    /**
     * Float-then-boolean order selects mode 1. In this file it is built only by mode 0, with the
     * compact flag taken from the composition local.
     */
    public CallScreenContent2(float maxContentHeight, boolean compact, String callTitle, String callerLabel, String primaryText, Context context, ObservableState isConnected, ObservableState activeCall, ObservableState callStateCode, ObservableState isPrimary, ObservableState subtitleText, ObservableState headerText, ObservableState isConference, ObservableState conferenceSize, ObservableState showExtraAction, ObservableState isHeldCall, ObservableState isBluetoothOn, ObservableState callDirection, ObservableState showMessageButton, ObservableState showKeypad, ObservableState isMuted, ObservableState isHolding, ObservableState audioRoute, ObservableState audioRouteLabelRes, ObservableState isSpeakerActive, ObservableState canMerge) {
        this.mode = 1;
        this.$maxContentHeight = maxContentHeight;
        this.$compact = compact;
        this.$callTitle = callTitle;
        this.$callerLabel = callerLabel;
        this.$primaryText = primaryText;
        this.$context = context;
        this.$isConnected = isConnected;
        this.$activeCall = activeCall;
        this.$callStateCode = callStateCode;
        this.$isPrimary = isPrimary;
        this.$subtitleText = subtitleText;
        this.$headerText = headerText;
        this.$isConference = isConference;
        this.$conferenceSize = conferenceSize;
        this.$showExtraAction = showExtraAction;
        this.$isHeldCall = isHeldCall;
        this.$isBluetoothOn = isBluetoothOn;
        this.$callDirection = callDirection;
        this.$showMessageButton = showMessageButton;
        this.$showKeypad = showKeypad;
        this.$isMuted = isMuted;
        this.$isHolding = isHolding;
        this.$audioRoute = audioRoute;
        this.$audioRouteLabelRes = audioRouteLabelRes;
        this.$isSpeakerActive = isSpeakerActive;
        this.$canMerge = canMerge;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        UnitValue unit = UnitValue.instance;
        boolean compact = $compact;
        switch (this.mode) {
            case 0:
                {
                    SlotComposer composer = (SlotComposer) composerObject;
                    int changedFlags = (Integer) flagsObject;
                    // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd
                    // keeps what the previous pass emitted. A value of 2 in the low two bits of
                    // changedFlags is passed as the skip hint.
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                        boolean compactMode = (Boolean) composer.consume(CallUiComponents.LocalCompactMode);
                        FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
                        long background;
                        if (compact) {
                            // Each branch opens a group with its own fixed key, even when the
                            // group is empty. That way, switching between compact and regular
                            // never lets one branch read the other's slots, and keys must stay
                            // unique within this body.
                            composer.startReplaceGroup(1780889674);
                            composer.end(false);
                            background = Colors.transparent;
                        } else {
                            composer.startReplaceGroup(1780891049);
                            // The style is consumed only inside the non-compact group. In compact
                            // mode the background is always transparent.
                            background = ((ChatStyle) composer.consume(ChatStyleKey.localChatStyle)).containerColor;
                            composer.end(false);
                        }
                        // Mode 0 wraps the screen in a full-size surface and hands the content a
                        // mode 1 instance. That instance gets compactMode from
                        // CallUiComponents.LocalCompactMode, not this.$compact. So padding and
                        // spacing inside follow the composition local, while only the background
                        // here follows the field.
                        ChipComposable.render(fillMaxSize, null, background, 0L, 0.0F, 0.0F, null,
                                ComposableLambdas.remember(-1636697436,
                                new CallScreenContent2($maxContentHeight, compactMode, $callTitle, $callerLabel, $primaryText,
                                $context, $isConnected, $activeCall, $callStateCode, $isPrimary, $subtitleText, $headerText,
                                $isConference, $conferenceSize, $showExtraAction, $isHeldCall, $isBluetoothOn,
                                $callDirection, $showMessageButton, $showKeypad, $isMuted, $isHolding, $audioRoute,
                                $audioRouteLabelRes, $isSpeakerActive, $canMerge), composer), composer, 12582918, 122);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    SlotComposer composer = (SlotComposer) composerObject;
                    int changedFlags = (Integer) flagsObject;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                        EmptyModifier emptyModifier = EmptyModifier.instance;
                        Modifier columnModifier = LayoutHelpers.padding(LayoutHelpers.windowInsetsPadding(ScrollModifiers.verticalScroll(
                                SizeModifiers.heightInDefault(SizeModifiers.fillMaxWidth(emptyModifier, 1.0F), $maxContentHeight, 0.0F, 2),
                                ScrollModifiers.rememberScrollState(composer))), compact ? (float) 12 : 24);
                        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                        ColumnMeasurePolicy columnPolicy = ColumnLayoutHelper.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 54);
                        // The key hash, locals and materialized modifier are captured before the
                        // node starts. They are then written into it in a fixed order: measure
                        // policy, locals, key hash, hash reconciliation, modifier. The same
                        // sequence repeats for every row and box below.
                        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap columnLocals = composer.currentLocalMap();
                        Modifier columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer);
                        NodeFactory nodeFactory = NodeOps.nodeFactory;
                        composer.startReusableNode();
                        // A node is created on the first pass and reused on later ones.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter applyMeasurePolicy = NodeOps.applyMeasurePolicy;
                        Updaters.set(columnPolicy, applyMeasurePolicy, composer);
                        NodeSetter applyLocals = NodeOps.applyLocals;
                        Updaters.set(columnLocals, applyLocals, composer);
                        Integer columnKeyHashValue = columnKeyHash;
                        NodeSetter applyHash = NodeOps.applyHash;
                        Updaters.set(columnKeyHashValue, applyHash, composer);
                        NodeHashApplier reconcileHash = NodeOps.reconcileHash;
                        Updaters.reconcileKeyHash(composer, reconcileHash);
                        NodeSetter applyModifier = NodeOps.applyModifier;
                        Updaters.set(columnMaterialized, applyModifier, composer);
                        ObservableState isConnected = this.$isConnected;
                        boolean connected = (Boolean) isConnected.getValue();
                        SlotMarker empty = SlotMarkers.empty;
                        ObservableState activeCall = this.$activeCall;
                        // The pre-answer section appears only while not connected and with an
                        // active call. Call state 2 gets the call action button, 3 gets the quick
                        // reply chip, and any other value gets only the spacer of 8.
                        if (!connected && activeCall.getValue() != null) {
                            composer.startReplaceGroup(1573139231);
                            int callState = ((Number) this.$callStateCode.getValue()).intValue();
                            String callTitle = $callTitle;
                            if (callState != 2) {
                                if (callState != 3) {
                                    composer.startReplaceGroup(1573613128);
                                    composer.end(false);
                                } else {
                                    composer.startReplaceGroup(327851493);
                                    // Remembered handlers are created on the first pass and kept.
                                    // These take no inputs, so they are never rebuilt.
                                    Object onChipAction = composer.rememberedValue();
                                    if (onChipAction == empty) {
                                        onChipAction = new CallCommand(23);
                                        composer.updateRememberedValue(onChipAction);
                                    }
                                    CallUiComponents.QuickReplyChip(48, callTitle, (Action0) onChipAction, composer);
                                    composer.end(false);
                                }
                            } else {
                                composer.startReplaceGroup(327843437);
                                // Two remembered slots are read back to back, and their order
                                // fixes which slot holds which action. They must not be reordered
                                // or made conditional.
                                Object firstSlot = composer.rememberedValue();
                                if (firstSlot == empty) {
                                    firstSlot = new CallCommand(27);
                                    composer.updateRememberedValue(firstSlot);
                                }
                                Action0 firstAction = (Action0) firstSlot;
                                Object secondSlot = composer.rememberedValue();
                                if (secondSlot == empty) {
                                    secondSlot = new CallCommand(22);
                                    composer.updateRememberedValue(secondSlot);
                                }
                                CallUiComponents.CallActionButton(callTitle, firstAction, (Action0) secondSlot, composer, 432);
                                composer.end(false);
                            }
                            LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 8), composer);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1573670664);
                            composer.end(false);
                        }
                        // This is the same isConnected state as above. Here true means the
                        // add-call input view (title and typed number) and false means the caller
                        // view.
                        boolean addingCall = (Boolean) isConnected.getValue();
                        String callerLabel = $callerLabel;
                        ObservableState isPrimary = this.$isPrimary;
                        ReadableState subtitleText = $subtitleText;
                        ObservableState headerText = $headerText;
                        if (addingCall) {
                            composer.startReplaceGroup(1573723209);
                            String title;
                            // With isPrimary true the title is the literal "Add call". Otherwise
                            // it is the subtitle, falling back to callerLabel when that is null.
                            if ((Boolean) isPrimary.getValue()) {
                                title = "Add call";
                            } else {
                                title = (String) subtitleText.getValue();
                                if (title == null) {
                                    title = callerLabel;
                                }
                            }
                            long titleSize = AppUtilsKt.intToLongShifted32(18);
                            LocalKey localChatStyle = ChatStyleKey.localChatStyle;
                            Label.text(title, null, ((ChatStyle) composer.consume(localChatStyle)).primaryTextColor, titleSize, null, null, 0L, null, new TextAlignment(3), 0L, 0, false,
                                    0, 0, null, composer, 24576, 0, 261098);
                            LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 10), composer);
                            // headerText must hold a non-null String, since length() is called
                            // without a check. An empty value is drawn as a single space.
                            String value = (String) headerText.getValue();
                            String header = value.length() == 0 ? " " : value;
                            long headerSize = AppUtilsKt.intToLongShifted32(30);
                            TextWeight medium = TextWeight.medium;
                            Label.text(header, null, ((ChatStyle) composer.consume(localChatStyle)).secondaryTextColor, headerSize, null, medium, 0L, null, new TextAlignment(3), 0L, 0, false, 0,
                                    0, null, composer, 1597440, 0, 261034);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1574494954);
                            ReadableState isConference = $isConference;
                            String avatarLabel;
                            // A conference always shows "Conference". Otherwise the avatar label
                            // is the subtitle, or "" when that is null, while the second argument
                            // falls back to callerLabel instead.
                            if ((Boolean) isConference.getValue()) {
                                avatarLabel = "Conference";
                            } else {
                                avatarLabel = (String) subtitleText.getValue();
                                if (avatarLabel == null) {
                                    avatarLabel = "";
                                }
                            }
                            String subtitle = (String) subtitleText.getValue();
                            CallUiComponents.CallerAvatar(avatarLabel, subtitle == null ? callerLabel : subtitle, composer, 0);
                            LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, compact ? 6 : 16), composer);
                            String displayName;
                            if ((Boolean) isConference.getValue()) {
                                displayName = "Conference call";
                            } else {
                                displayName = (String) subtitleText.getValue();
                                if (displayName == null) {
                                    displayName = callerLabel;
                                }
                            }
                            long nameSize = compact ? AppUtilsKt.intToLongShifted32(22) : AppUtilsKt.intToLongShifted32(32);
                            TextWeight medium = TextWeight.medium;
                            LocalKey localChatStyle = ChatStyleKey.localChatStyle;
                            Label.text(displayName, null, ((ChatStyle) composer.consume(localChatStyle)).secondaryTextColor, nameSize, null, medium, 0L, null, new TextAlignment(3), 0L, 0, false, 0,
                                    0, null, composer, 1572864, 0, 261034);
                            if ((Boolean) isConference.getValue()) {
                                composer.startReplaceGroup(1575034757);
                                LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 4), composer);
                                // For example, a conference size of 3 shows "3 people".
                                String participants = CommonUtils.concatIntString(((Number) $conferenceSize.getValue()).intValue(), " people");
                                long participantsSize = AppUtilsKt.intToLongShifted32(15);
                                Label.text(participants, null, ((ChatStyle) composer.consume(localChatStyle)).primaryTextColor, participantsSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        null, composer, 24576, 0, 262122);
                                composer.end(false);
                            } else if ((String) subtitleText.getValue() != null) {
                                composer.startReplaceGroup(1575353592);
                                LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 4), composer);
                                long labelSize = AppUtilsKt.intToLongShifted32(15);
                                Label.text(callerLabel, null, ((ChatStyle) composer.consume(localChatStyle)).primaryTextColor, labelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                        null, composer, 24576, 0, 262122);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1575614984);
                                composer.end(false);
                            }
                            // The loading indicator stays hidden for conferences even when
                            // showExtraAction is true.
                            if ((Boolean) $showExtraAction.getValue() && !(Boolean) isConference.getValue()) {
                                composer.startReplaceGroup(1575760994);
                                LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 6), composer);
                                CallUiComponents.LoadingIndicator(0, composer);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1575859016);
                                composer.end(false);
                            }
                            LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, compact ? 4 : 10), composer);
                            long statusSize = AppUtilsKt.intToLongShifted32(16);
                            ReadableState isHeldCall = $isHeldCall;
                            boolean heldCall = (Boolean) isHeldCall.getValue();
                            ReadableState isBluetoothOn = $isBluetoothOn;
                            // Normal weight and the primary color apply only when the call is
                            // neither held nor on Bluetooth; either flag switches both to medium
                            // weight and the active color. The weight and the color read the same
                            // two states, so they agree within a pass.
                            TextWeight statusWeight = !heldCall && !((Boolean) isBluetoothOn.getValue()).booleanValue() ? TextWeight.normal : medium;
                            long statusColor;
                            if (!(Boolean) isHeldCall.getValue() && !(Boolean) isBluetoothOn.getValue()) {
                                composer.startReplaceGroup(327942730);
                                statusColor = ((ChatStyle) composer.consume(localChatStyle)).primaryTextColor;
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(327940577);
                                statusColor = ((ChatStyle) composer.consume(localChatStyle)).activeColor;
                                composer.end(false);
                            }
                            Label.text($primaryText, null, statusColor, statusSize, null, statusWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                    262058);
                            composer.end(false);
                        }
                        LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, compact ? 8 : 20), composer);
                        ObservableState callDirection = $callDirection;
                        int direction = ((Number) callDirection.getValue()).intValue();
                        VerticalAlignment verticalTop = Alignments.verticalTop;
                        Context context = this.$context;
                        // Direction 2 is tested before isConnected, so an incoming call shows
                        // reject, message and answer even while the add-call view would otherwise
                        // apply.
                        if (direction == 2) {
                            // Incoming call: reject, optional quick message, answer
                            composer.startReplaceGroup(1576515751);
                            boolean canMessage;
                            // Messaging is offered only for a non-blank caller label that is not
                            // exactly "Unknown". The comparison is case-sensitive.
                            if (!StringChecks.isBlank(callerLabel) && !callerLabel.equals("Unknown")) {
                                canMessage = true;
                            } else {
                                canMessage = false;
                            }
                            // One coroutine scope is created for this slot and reused by the quick
                            // reply handler on later passes.
                            Object scopeSlot = composer.rememberedValue();
                            if (scopeSlot == empty) {
                                scopeSlot = Updaters.createCoroutineScope(composer);
                                composer.updateRememberedValue(scopeSlot);
                            }
                            TaskScope scope = (TaskScope) scopeSlot;
                            ObservableState showMessageButton = $showMessageButton;
                            if ((Boolean) showMessageButton.getValue()) {
                                composer.startReplaceGroup(1577571456);
                                // The four change checks are joined with a single bar, not a
                                // double one, so every check runs and records its input on every
                                // pass. A short-circuit would leave the later checks unrecorded,
                                // and the slots read after them would no longer line up.
                                boolean inputsChanged = composer.changedBoolean(canMessage) | composer.changedInstance(scope) | composer.changedInstance(context) | composer.changed(callerLabel);
                                Object replyHandler = composer.rememberedValue();
                                if (inputsChanged || replyHandler == empty) {
                                    // The handler is rebuilt whenever canMessage, the scope, the
                                    // context or callerLabel changes, so it never captures a stale
                                    // caller label.
                                    replyHandler = new QuickReplyHandler(canMessage, scope, context, callerLabel);
                                    composer.updateRememberedValue(replyHandler);
                                }
                                CallUiComponents.QuickReplySheet((Function1) replyHandler, composer, 0);
                                LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 16), composer);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1577702152);
                                composer.end(false);
                            }
                            Modifier rowModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                            RowMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.spaceEvenly, verticalTop, composer, 6);
                            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap rowLocals = composer.currentLocalMap();
                            Modifier rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(rowPolicy, applyMeasurePolicy, composer);
                            Updaters.set(rowLocals, applyLocals, composer);
                            CommonUtils.updateCompositeKeyHash(rowKeyHash, composer, applyHash, composer, reconcileHash);
                            Updaters.set(rowMaterialized, applyModifier, composer);
                            VectorIcon hangUpIcon = ContactLabels.hangUpIcon();
                            long white = Colors.white;
                            Object rejectSlot = composer.rememberedValue();
                            if (rejectSlot == empty) {
                                rejectSlot = new CallCommand(24);
                                composer.updateRememberedValue(rejectSlot);
                            }
                            Action0 onReject = (Action0) rejectSlot;
                            CallUiComponents.IconActionButton(hangUpIcon, "Reject", CallUiComponents.surfaceColor, white, onReject, composer, 28080);
                            if (canMessage) {
                                composer.startReplaceGroup(-876395311);
                                VectorIcon messageIcon = CloseableKt.messageIcon();
                                Object onMessage = composer.rememberedValue();
                                if (onMessage == empty) {
                                    // This is built once around the showMessageButton holder, the
                                    // same state that decides whether the sheet above is shown.
                                    onMessage = new ClickAction(showMessageButton, 16);
                                    composer.updateRememberedValue(onMessage);
                                }
                                CallUiComponents.IconLabelRow(messageIcon, "Message", (Action0) onMessage, composer, 432);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-876210799);
                                composer.end(false);
                            }
                            VectorIcon callIcon = ComposeUtils.callIcon();
                            Object answerSlot = composer.rememberedValue();
                            if (answerSlot == empty) {
                                answerSlot = new CallCommand(25);
                                composer.updateRememberedValue(answerSlot);
                            }
                            Action0 onAnswer = (Action0) answerSlot;
                            CallUiComponents.IconActionButton(callIcon, "Answer", CallUiComponents.bluetoothColor, white, onAnswer, composer, 28080);
                            // The true call closes the row node opened above, and the false call
                            // after it closes the branch group. They must stay in this order.
                            composer.end(true);
                            composer.end(false);
                        } else if ((Boolean) isConnected.getValue()) {
                            // Adding a call: keypad, hide, call, hang up
                            composer.startReplaceGroup(1578596347);
                            ObservableState showKeypad = $showKeypad;
                            if ((Boolean) showKeypad.getValue()) {
                                composer.startReplaceGroup(1578748526);
                                // Digits are accepted only when isPrimary is false. The digit
                                // handler is built once around the headerText holder.
                                boolean keypadEnabled = !(Boolean) isPrimary.getValue();
                                Object onDigit = composer.rememberedValue();
                                if (onDigit == empty) {
                                    onDigit = new StateSetter(headerText, 14);
                                    composer.updateRememberedValue(onDigit);
                                }
                                CallUiComponents.Keypad(keypadEnabled, (Function1) onDigit, composer, 48);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1578939517);
                                VectorIcon keypadIcon = ContactLabels.keypadIcon();
                                Object onKeypad = composer.rememberedValue();
                                if (onKeypad == empty) {
                                    onKeypad = new ClickAction(showKeypad, 17);
                                    composer.updateRememberedValue(onKeypad);
                                }
                                CallUiComponents.IconLabelRow(keypadIcon, "Keypad", (Action0) onKeypad, composer, 432);
                                composer.end(false);
                            }
                            LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, 20), composer);
                            Modifier rowModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
                            RowMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.spaceEvenly, verticalTop, composer, 6);
                            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap rowLocals = composer.currentLocalMap();
                            Modifier rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(rowPolicy, applyMeasurePolicy, composer);
                            Updaters.set(rowLocals, applyLocals, composer);
                            CommonUtils.updateCompositeKeyHash(rowKeyHash, composer, applyHash, composer, reconcileHash);
                            Updaters.set(rowMaterialized, applyModifier, composer);
                            VectorIcon hideIcon = CallScreenIcons.hideIcon();
                            Object onHide = composer.rememberedValue();
                            if (onHide == empty) {
                                // Hide and the active-call Keypad item both build ResetInputAction
                                // on isConnected, isPrimary and headerText. They differ only in
                                // the last argument: 1 here and 0 there.
                                onHide = new ResetInputAction(isConnected, isPrimary, headerText, 1);
                                composer.updateRememberedValue(onHide);
                            }
                            CallUiComponents.IconLabelRow(hideIcon, "Hide", (Action0) onHide, composer, 432);
                            // The Call button appears only when isPrimary is true. Its handler
                            // captures the context, so it is rebuilt whenever the context instance
                            // changes.
                            if ((Boolean) isPrimary.getValue()) {
                                composer.startReplaceGroup(-29706551);
                                VectorIcon callIcon = ComposeUtils.callIcon();
                                long white = Colors.white;
                                boolean contextChanged = composer.changedInstance(context);
                                Object callSlot = composer.rememberedValue();
                                if (contextChanged || callSlot == empty) {
                                    callSlot = new DeferredAction(context, headerText, isConnected, isPrimary, 2);
                                    composer.updateRememberedValue(callSlot);
                                }
                                Action0 onCall = (Action0) callSlot;
                                CallUiComponents.IconActionButton(callIcon, "Call", CallUiComponents.bluetoothColor, white, onCall, composer, 3504);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-29092472);
                                composer.end(false);
                            }
                            VectorIcon hangUpIcon = ContactLabels.hangUpIcon();
                            long white = Colors.white;
                            Object hangUpSlot = composer.rememberedValue();
                            if (hangUpSlot == empty) {
                                // This hang-up uses command 16, while the one under the active
                                // controls uses 21.
                                hangUpSlot = new CallCommand(16);
                                composer.updateRememberedValue(hangUpSlot);
                            }
                            Action0 onHangUp = (Action0) hangUpSlot;
                            CallUiComponents.IconActionButton(hangUpIcon, "Hang up", CallUiComponents.surfaceColor, white, onHangUp, composer, 28080);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            // Active call controls
                            composer.startReplaceGroup(1580544387);
                            ReadableState isMuted = $isMuted;
                            VectorIcon muteIcon;
                            if ((Boolean) isMuted.getValue()) {
                                muteIcon = CallScreenIcons.micOffIcon;
                                // The icon is built on first use and stored in
                                // CallScreenIcons.micOffIcon, so later passes reuse it. Its path
                                // is drawn in a 24 by 24 viewport, as are the merge and add-call
                                // icons below.
                                if (muteIcon == null) {
                                    VectorBuilder builder = new VectorBuilder("Filled.MicOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                            96);
                                    int fillType = VectorDefaults.defaultFillType;
                                    SolidFill fill = new SolidFill(Colors.black);
                                    PathCommands path = new PathCommands(1);
                                    path.moveTo(19.0F, 11.0F);
                                    path.horizontalLineToRelative(-1.7F);
                                    path.curveToRelative(0.0F, 0.74F, -0.16F, 1.43F, -0.43F, 2.05F);
                                    path.lineToRelative(1.23F, 1.23F);
                                    path.curveToRelative(0.56F, -0.98F, 0.9F, -2.09F, 0.9F, -3.28F);
                                    path.close();
                                    path.moveTo(14.98F, 11.17F);
                                    path.curveToRelative(0.0F, -0.06F, 0.02F, -0.11F, 0.02F, -0.17F);
                                    path.lineTo(15.0F, 5.0F);
                                    path.curveToRelative(0.0F, -1.66F, -1.34F, -3.0F, -3.0F, -3.0F);
                                    path.reflectiveCurveTo(9.0F, 3.34F, 9.0F, 5.0F);
                                    path.verticalLineToRelative(0.18F);
                                    path.lineToRelative(5.98F, 5.99F);
                                    path.close();
                                    path.moveTo(4.27F, 3.0F);
                                    path.lineTo(3.0F, 4.27F);
                                    path.lineToRelative(6.01F, 6.01F);
                                    path.lineTo(9.01F, 11.0F);
                                    path.curveToRelative(0.0F, 1.66F, 1.33F, 3.0F, 2.99F, 3.0F);
                                    path.curveToRelative(0.22F, 0.0F, 0.44F, -0.03F, 0.65F, -0.08F);
                                    path.lineToRelative(1.66F, 1.66F);
                                    path.curveToRelative(-0.71F, 0.33F, -1.5F, 0.52F, -2.31F, 0.52F);
                                    path.curveToRelative(-2.76F, 0.0F, -5.3F, -2.1F, -5.3F, -5.1F);
                                    path.lineTo(5.0F, 11.0F);
                                    path.curveToRelative(0.0F, 3.41F, 2.72F, 6.23F, 6.0F, 6.72F);
                                    path.lineTo(11.0F, 21.0F);
                                    path.horizontalLineToRelative(2.0F);
                                    path.verticalLineToRelative(-3.28F);
                                    path.curveToRelative(0.91F, -0.13F, 1.77F, -0.45F, 2.54F, -0.9F);
                                    path.lineTo(19.73F, 21.0F);
                                    path.lineTo(21.0F, 19.73F);
                                    path.lineTo(4.27F, 3.0F);
                                    path.close();
                                    VectorBuilder.addPath(builder, path.nodes, fill);
                                    muteIcon = builder.build();
                                    CallScreenIcons.micOffIcon = muteIcon;
                                }
                            } else {
                                muteIcon = CloseableKt.micIcon();
                            }
                            boolean muted = (Boolean) isMuted.getValue();
                            Object onMute = composer.rememberedValue();
                            if (onMute == empty) {
                                onMute = new CallCommand(17);
                                composer.updateRememberedValue(onMute);
                            }
                            CallUiComponents.CallActionItem(muteIcon, "Mute", muted, (Action0) onMute, composer, 3120, 0);
                            Modifier controlsModifier = SizeModifiers.fillMaxWidth(SizeModifiers.widthInDefault(emptyModifier, 0.0F, 300, 1), 1.0F);
                            VerticalAlignment verticalCenter = Alignments.verticalCenter;
                            RowMeasurePolicy controlsPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangements.start, verticalCenter, composer, 48);
                            int controlsKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap controlsLocals = composer.currentLocalMap();
                            Modifier controlsMaterialized = ModifierMaterializer.materialize(controlsModifier, composer);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(controlsPolicy, applyMeasurePolicy, composer);
                            Updaters.set(controlsLocals, applyLocals, composer);
                            CommonUtils.updateCompositeKeyHash(controlsKeyHash, composer, applyHash, composer, reconcileHash);
                            Updaters.set(controlsMaterialized, applyModifier, composer);
                            RowScopeSingleton rowScope = RowScopeSingleton.instance;
                            // The hold, speaker and merge boxes each get weight 1, so they split
                            // the row evenly. At a row width of 300, each box is 100 wide.
                            Modifier holdModifier = rowScope.weight(emptyModifier, 1.0F);
                            BoxAlignment center = Alignments.center;
                            LayoutPolicy holdPolicy = BoxLayoutHelper.boxMeasurePolicy(center, false);
                            int holdKeyHash = Long.hashCode(composer.compoundKeyHash);
                            LocalMap holdLocals = composer.currentLocalMap();
                            Modifier holdMaterialized = ModifierMaterializer.materialize(holdModifier, composer);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(holdPolicy, applyMeasurePolicy, composer);
                            Updaters.set(holdLocals, NodeOps.localsSetter(), composer);
                            Updaters.set(holdKeyHash, NodeOps.hashSetter(), composer);
                            Updaters.reconcileKeyHash(composer, NodeOps.hashReconciler());
                            Updaters.set(holdMaterialized, NodeOps.modifierSetter(), composer);
                            ReadableState isHolding = $isHolding;
                            // The icon, the label and the selected flag all come from isHolding:
                            // while holding, the item reads "Resume" and shows as selected.
                            VectorIcon holdIcon = ((Boolean) isHolding.getValue()).booleanValue() ? CallScreenIcons.resumeIcon() : BufferSupport.pauseIcon();
                            String holdLabel = ((Boolean) isHolding.getValue()).booleanValue() ? "Resume" : "Hold";
                            boolean holding = (Boolean) isHolding.getValue();
                            Object onHold = composer.rememberedValue();
                            if (onHold == empty) {
                                onHold = new CallCommand(18);
                                composer.updateRememberedValue(onHold);
                            }
                            CallUiComponents.CallActionItem(holdIcon, holdLabel, holding, (Action0) onHold, composer, 3072, 0);
                            // This closes the hold box only; the speaker and merge boxes that
                            // follow are its siblings in the same row.
                            composer.endNode();
                            Modifier speakerModifier = RowScopeDefaults.applyWeight(rowScope, emptyModifier, 1.0F);
                            LayoutPolicy speakerPolicy = BoxLayoutHelper.boxMeasurePolicy(center, false);
                            int speakerKeyHash = Long.hashCode(Updaters.currentKeyHash(composer));
                            LocalMapSnapshot speakerLocals = composer.currentLocalMapSnapshot();
                            Modifier speakerMaterialized = ModifierMaterializer.materialize(speakerModifier, composer);
                            NodeFactory speakerFactory = NodeOps.constructorFactory();
                            composer.startReusableNode();
                            if (composer.isInserting()) {
                                composer.createNode(speakerFactory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(speakerPolicy, NodeOps.measurePolicySetter(), composer);
                            Updaters.set(speakerLocals, NodeOps.localsSetter(), composer);
                            Updaters.set(speakerKeyHash, NodeOps.hashSetter(), composer);
                            Updaters.reconcileKeyHash(composer, NodeOps.hashReconciler());
                            Updaters.set(speakerMaterialized, NodeOps.modifierSetter(), composer);
                            // For example, route 1 gives 1 & 6 = 0 and shows the speaker toggle,
                            // while route 4 gives 4 & 6 = 4 and shows the route chip.
                            ReadableState audioRoute = $audioRoute;
                            // Bits 2 and 4 of the route select the route chip instead of the speaker toggle
                            if ((((Number) audioRoute.getValue()).intValue() & 6) != 0) {
                                composer.startReplaceGroup(1323329190);
                                CallUiComponents.AudioRouteChip(((Number) $audioRouteLabelRes.getValue()).intValue(), ((Number) audioRoute.getValue()).intValue(), composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1323480284);
                                VectorIcon speakerIcon = CloseableKt.speakerIcon();
                                ReadableState isSpeakerActive = $isSpeakerActive;
                                long speakerBackground;
                                // The background and content colors are both picked from
                                // isSpeakerActive, so the button's fill and icon switch together.
                                if ((Boolean) isSpeakerActive.getValue()) {
                                    composer.startReplaceGroup(1843813726);
                                    speakerBackground = ((ChatStyle) composer.consume(ChatStyleKey.localChatStyle)).activeColor;
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(1843816263);
                                    speakerBackground = ((ChatStyle) composer.consume(ChatStyleKey.localChatStyle)).inactiveColor;
                                    composer.endReplaceGroup();
                                }
                                long speakerContent;
                                if ((Boolean) isSpeakerActive.getValue()) {
                                    composer.startReplaceGroup(1843819456);
                                    speakerContent = ((ChatStyle) composer.consume(ChatStyleKey.localChatStyle)).activeContent;
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(1843822153);
                                    speakerContent = ((ChatStyle) composer.consume(ChatStyleKey.localChatStyle)).inactiveContent;
                                    composer.endReplaceGroup();
                                }
                                Object onSpeaker = composer.rememberedValue();
                                if (onSpeaker == empty) {
                                    onSpeaker = new CallCommand(19);
                                    composer.updateRememberedValue(onSpeaker);
                                }
                                CallUiComponents.IconActionButton(speakerIcon, "Speaker", speakerBackground, speakerContent, (Action0) onSpeaker, composer, 24624);
                                composer.endReplaceGroup();
                            }
                            composer.endNode();
                            Modifier mergeModifier = RowScopeDefaults.applyWeight(rowScope, emptyModifier, 1.0F);
                            LayoutPolicy mergePolicy = BoxLayoutHelper.boxMeasurePolicy(center, false);
                            int mergeKeyHash = Long.hashCode(Updaters.currentKeyHash(composer));
                            LocalMapSnapshot mergeLocals = composer.currentLocalMapSnapshot();
                            Modifier mergeMaterialized = ModifierMaterializer.materialize(mergeModifier, composer);
                            NodeFactory mergeFactory = NodeOps.constructorFactory();
                            composer.startReusableNode();
                            if (composer.isInserting()) {
                                composer.createNode(mergeFactory);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(mergePolicy, NodeOps.measurePolicySetter(), composer);
                            Updaters.set(mergeLocals, NodeOps.localsSetter(), composer);
                            Updaters.set(mergeKeyHash, NodeOps.hashSetter(), composer);
                            Updaters.reconcileKeyHash(composer, NodeOps.hashReconciler());
                            Updaters.set(mergeMaterialized, NodeOps.modifierSetter(), composer);
                            // When merging is possible, the merge item replaces Add call in the
                            // third box. The two share one position but use different group keys.
                            if ((Boolean) $canMerge.getValue()) {
                                composer.startReplaceGroup(195738125);
                                VectorIcon mergeIcon = EditStrings.mergeIcon;
                                // Like the mute icon, this is built once and stored in
                                // EditStrings.mergeIcon. The add-call icon below is cached the
                                // same way in WalletHelpers.addCallIcon.
                                if (mergeIcon == null) {
                                    VectorBuilder builder = new VectorBuilder("Filled.CallMerge", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                            96);
                                    int fillType = VectorDefaults.defaultFillType;
                                    SolidFill fill = new SolidFill(Colors.black);
                                    PathCommands path = new PathCommands(1);
                                    path.moveTo(17.0F, 20.41F);
                                    path.lineTo(18.41F, 19.0F);
                                    path.lineTo(15.0F, 15.59F);
                                    path.lineTo(13.59F, 17.0F);
                                    path.lineTo(17.0F, 20.41F);
                                    path.close();
                                    path.moveTo(7.5F, 8.0F);
                                    path.horizontalLineTo(11.0F);
                                    path.verticalLineToRelative(5.59F);
                                    path.lineTo(5.59F, 19.0F);
                                    path.lineTo(7.0F, 20.41F);
                                    path.lineToRelative(6.0F, -6.0F);
                                    path.verticalLineTo(8.0F);
                                    path.horizontalLineToRelative(3.5F);
                                    path.lineTo(12.0F, 3.5F);
                                    path.lineTo(7.5F, 8.0F);
                                    path.close();
                                    VectorBuilder.addPath(builder, path.nodes, fill);
                                    mergeIcon = builder.build();
                                    EditStrings.mergeIcon = mergeIcon;
                                }
                                Object onMerge = composer.rememberedValue();
                                if (onMerge == empty) {
                                    onMerge = new CallCommand(20);
                                    composer.updateRememberedValue(onMerge);
                                }
                                CallUiComponents.CallActionItem(mergeIcon, "Merge", false, (Action0) onMerge, composer, 3120, 4);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(195877377);
                                VectorIcon addCallIcon = WalletHelpers.addCallIcon;
                                if (addCallIcon == null) {
                                    VectorBuilder builder = new VectorBuilder("Filled.AddIcCall", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                            96);
                                    int fillType = VectorDefaults.defaultFillType;
                                    SolidFill fill = new SolidFill(Colors.black);
                                    PathCommands path = PathFactory.startAt(20.0F, 15.5F);
                                    path.curveToRelative(-1.25F, 0.0F, -2.45F, -0.2F, -3.57F, -0.57F);
                                    path.curveToRelative(-0.35F, -0.11F, -0.74F, -0.03F, -1.02F, 0.24F);
                                    path.lineToRelative(-2.2F, 2.2F);
                                    path.curveToRelative(-2.83F, -1.44F, -5.15F, -3.75F, -6.59F, -6.59F);
                                    path.lineToRelative(2.2F, -2.21F);
                                    path.curveToRelative(0.28F, -0.26F, 0.36F, -0.65F, 0.25F, -1.0F);
                                    path.curveTo(8.7F, 6.45F, 8.5F, 5.25F, 8.5F, 4.0F);
                                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                    path.horizontalLineTo(4.0F);
                                    path.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                                    path.curveToRelative(0.0F, 9.39F, 7.61F, 17.0F, 17.0F, 17.0F);
                                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                                    path.verticalLineToRelative(-3.5F);
                                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                                    path.close();
                                    path.moveTo(21.0F, 6.0F);
                                    path.horizontalLineToRelative(-3.0F);
                                    path.verticalLineTo(3.0F);
                                    path.horizontalLineToRelative(-2.0F);
                                    path.verticalLineToRelative(3.0F);
                                    path.horizontalLineToRelative(-3.0F);
                                    path.verticalLineToRelative(2.0F);
                                    path.horizontalLineToRelative(3.0F);
                                    path.verticalLineToRelative(3.0F);
                                    path.horizontalLineToRelative(2.0F);
                                    path.verticalLineTo(8.0F);
                                    path.horizontalLineToRelative(3.0F);
                                    path.close();
                                    VectorBuilder.addPath(builder, path.nodes, fill);
                                    addCallIcon = builder.build();
                                    WalletHelpers.addCallIcon = addCallIcon;
                                }
                                // The comparison is by the state holders, not their values. The
                                // add-call handler is rebuilt only when a different activeCall or
                                // callDirection holder is passed in.
                                boolean callChanged = composer.changed(activeCall) | composer.changed(callDirection);
                                Object onAddCall = composer.rememberedValue();
                                if (callChanged || onAddCall == empty) {
                                    onAddCall = new AddCallAction(activeCall, callDirection, isConnected, isPrimary, headerText);
                                    composer.updateRememberedValue(onAddCall);
                                }
                                CallUiComponents.CallActionItem(addCallIcon, "Add call", false, (Action0) onAddCall, composer, 48, 4);
                                composer.endReplaceGroup();
                            }
                            // The first endNode closes the merge box and the second closes the
                            // controls row. Keypad and Hang up below sit in the column, not the
                            // row.
                            composer.endNode();
                            composer.endNode();
                            VectorIcon keypadIcon = ContactLabels.keypadIcon();
                            Object onKeypad = composer.rememberedValue();
                            if (onKeypad == empty) {
                                onKeypad = new ResetInputAction(isConnected, isPrimary, headerText, 0);
                                composer.updateRememberedValue(onKeypad);
                            }
                            CallUiComponents.CallActionItem(keypadIcon, "Keypad", false, (Action0) onKeypad, composer, 3120, 4);
                            LayoutHelpers.spacer(SizeModifiers.height(emptyModifier, compact ? (float) 8 : 14), composer);
                            VectorIcon hangUpIcon = ContactLabels.hangUpIcon();
                            int defaultMode = Colors.defaultMode;
                            long hangUpContent = ColorDefaults.contentColor();
                            Object hangUpSlot = composer.rememberedValue();
                            if (hangUpSlot == empty) {
                                // Command 21 is used here, while the hang-up in the add-call view
                                // uses 16.
                                hangUpSlot = new CallCommand(21);
                                composer.updateRememberedValue(hangUpSlot);
                            }
                            Action0 onHangUp = (Action0) hangUpSlot;
                            CallUiComponents.IconActionButton(hangUpIcon, "Hang up", CallUiComponents.surfaceColor, hangUpContent, onHangUp, composer, 28080);
                            composer.endReplaceGroup();
                        }
                        // This closes the column node started before the branches. Every branch
                        // above must leave its own groups and nodes balanced before reaching this
                        // point.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
