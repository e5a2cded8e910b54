package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class UiDefaults {
    /**
     * Shared by all users; built once when the class is initialized, from mutableStateOf(0).
     */
    public static final MutableState defaultTextStyle = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
}
