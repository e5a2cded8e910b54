/*
 * Rebuilds objects from Android Parcels for many types through one Parcelable.Creator, and the
 * constructor argument kind picks the type both when reading and when allocating arrays.
 * createFromParcel reads each kind's fields in a fixed order and passes them to the matching
 * constructor, or returns a shared object. That order must match how each type was written, or
 * every later read lands on the wrong bytes. Several kinds decode nested values through other
 * CREATOR objects or readParcelable, and several share the same flag-then-value and
 * count-then-items layouts. Kind 0 alone uses the SafeParcelReader header format, and newArray
 * allocates arrays with the same kind mapping.
 */
package app.parcel

import app.auth.AuthSession
import app.checkout.PaymentSchedule
import app.contact.ContactCreateLambda
import app.contact.ContactCreateState
import app.contact.ContactDeleteState
import app.contact.ContactField
import app.contact.ContactKindNote
import app.contact.ContactMergeState
import app.contact.ContactNote
import app.contact.ContactSearch
import app.contact.ContactType
import app.contact.ContactUpdateLambda
import app.contact.ContactUpdateState
import app.contact.ScreenIdle
import app.contact.ScreenReady
import app.dropdown.DropdownChoice
import app.dropdown.DropdownField
import app.dropdown.DropdownMode
import app.dropdown.DropdownSelection
import app.dropdown.FieldRequirement
import app.dropdown.FieldRequirementHolder
import app.dropdown.ResultKt
import app.filter.ContactFilter
import app.form.FieldState
import app.model.DropdownPayload
import app.paging.PageInfo
import app.sort.SortField
import app.sort.SortSpec
import app.util.HashStringUtils
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

import java.util.LinkedHashSet

import payments.PaymentCancelled
import payments.PaymentCompleted
import payments.PaymentConfirmation
import payments.PaymentError
import payments.PaymentFailure
import payments.PaymentIdle
import payments.PaymentPending
import payments.PaymentRequest
import payments.PaymentSubmission

/**
 * Parcelable creator shared by several types; [kind] selects which type is read and built.
 */
class KindParcelCreator(
    val kind: Int
) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position and leaves it just past the object, so a caller can
     * go on to read whatever follows it in the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Kinds 0 through 28 each have their own branch; any other value, negatives included,
        // falls into the else branch and builds a ContactMergeState.
        when (kind) {
            0 -> {
                // validateObjectHeader reads the object header and returns the position where this
                // object's data ends, so the loop below stops at the end of this object and not at
                // the end of the parcel.
                val headerStart = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: android.os.Bundle? = null
                // Each field carries its own header with an id and a size, so fields can come in
                // any order; if field 2 is absent the bundle stays null, and if it repeats, the
                // last copy wins.
                while (parcel.dataPosition() < headerStart) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) == 2) {
                        bundle = SafeParcelReader.createBundle(parcel, header)
                    } else {
                        // Uses the size in the header to step over fields with other ids, so data
                        // carrying extra fields can still be read.
                        SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Fails if reading did not end exactly at the position from the header, which
                // catches a field whose size disagrees with its content.
                SafeParcelReader.ensureAtEnd(parcel, headerStart)
                return BundleHolder(bundle)
            }
            1 -> {
                // The name is read as a string and looked up with valueOf; a null string fails at
                // the non-null assertion, and a name with no matching constant makes valueOf
                // throw.
                return FieldRequirementHolder(
                    FieldRequirement.valueOf(
                        parcel.readString()!!
                    )
                )
            }
            2 -> {
                return DropdownField(
                    parcel.readString(),
                    // A zero flag marks a missing set
                    if (parcel.readInt() == 0) null else run {
                        // The count comes after the non-zero flag and also serves as the set's
                        // initial capacity; a count of 0 skips the loop and gives an empty set.
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var index = 0
                        // The loop ends only when the index returned by readIntoSet equals count
                        // exactly, so every call must move the index forward until it reaches
                        // count.
                        while (index != count) {
                            // The current index goes in and the next index comes back;
                            // LinkedHashSet keeps the items in the order they were added.
                            index = HashStringUtils.readIntoSet(parcel, items, index, 1)
                        }
                        items
                    },
                    FieldRequirement.valueOf(
                        parcel.readString()!!
                    ),
                    parcel.readSerializable() as DropdownPayload?
                )
            }
            3 -> {
                return DropdownSelection(
                    parcel.readString(),
                    // A zero flag marks a missing set
                    if (parcel.readInt() == 0) null else run {
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var index = 0
                        while (index != count) {
                            index = HashStringUtils.readIntoSet(parcel, items, index, 1)
                        }
                        items
                    },
                    FieldRequirement.valueOf(
                        parcel.readString()!!
                    ),
                    parcel.readSerializable() as DropdownPayload?
                )
            }
            4 -> {
                val companion = DropdownChoice.Companion
                // Argument order is a string, then a boolean stored as an int where any non-zero
                // value means true, then a nested Parcelable that may be null.
                return DropdownChoice(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readParcelable(
                        DropdownChoice::class.java.classLoader
                    )
                )
            }
            5 -> {
                // Like the other name lookups here, a null string stops at the non-null assertion
                // before valueOf runs.
                return ResultKt.valueOf(parcel.readString()!!)
            }
            6 -> {
                return DropdownMode.valueOf(parcel.readString()!!)
            }
            7 -> {
                // Nested values mix two layouts: readParcelable writes a class name and allows
                // null, while PageInfo and PaymentSchedule are read inline through their CREATOR
                // with no null marker.
                return FieldState(
                    parcel.readParcelable(
                        FieldState::class.java.classLoader
                    ),
                    PageInfo.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(FieldState::class.java.classLoader),
                    PaymentSchedule.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(FieldState::class.java.classLoader),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Integer.valueOf(
                        parcel.readInt()
                    ),
                    parcel.readString(),
                    run {
                        // Unlike kinds 2 and 3, this set has no presence flag, so it is never null
                        // and reading starts at the count.
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var index = 0
                        while (index != count) {
                            index = HashStringUtils.readIntoSet(parcel, items, index, 1)
                        }
                        items
                    }
                )
            }
            8 -> {
                val creator = AuthSession.CREATOR
                // The wire order is three strings then a long, while the constructor takes the
                // long first, so the reads are stored in locals before the call.
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                val longValue = parcel.readLong()
                return AuthSession(
                    longValue,
                    first,
                    second,
                    third
                )
            }
            9 -> {
                // The SortField is read inline through its CREATOR, the same layout kind 10 reads,
                // and is followed by one string.
                return SortSpec(
                    SortField.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }
            10 -> {
                return SortField(parcel.readString())
            }
            11 -> {
                // Reads one int and ignores its value; the shared PaymentIdle object is returned
                // whatever that int holds.
                parcel.readInt()
                return PaymentIdle
            }
            12 -> {
                // The class loader of the owning class resolves the nested Parcelable's class
                // name, and a null written value comes back as null.
                return PaymentPending(parcel.readParcelable(
                        PaymentPending::class.java.classLoader))
            }
            13 -> {
                // The Throwable comes back through Java serialization, and the cast accepts null.
                return PaymentError(parcel.readSerializable() as Throwable?)
            }
            14 -> {
                // PaymentRequest, PaymentSubmission and PaymentConfirmation share their first five
                // fields: two strings, a flag, a set with no presence flag and another flag. They
                // differ only in the sixth field, which is a Parcelable here and a string in the
                // other two.
                return PaymentRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    run {
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var index = 0
                        while (index != count) {
                            index = HashStringUtils.readIntoSet(parcel, items, index, 1)
                        }
                        items
                    },
                    parcel.readInt() != 0,
                    parcel.readParcelable(
                        PaymentRequest::class.java.classLoader),
                    if (parcel.readInt() == 0) null else Integer.valueOf(
                        parcel.readInt()
                    )
                )
            }
            15 -> {
                return PaymentSubmission(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    run {
                        // Same count-then-items loop as the other sets, and it cannot produce
                        // null.
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var index = 0
                        while (index != count) {
                            index = HashStringUtils.readIntoSet(parcel, items, index, 1)
                        }
                        items
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Integer.valueOf(
                        parcel.readInt()
                    )
                )
            }
            16 -> {
                return PaymentConfirmation(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    run {
                        val count = parcel.readInt()
                        val items = LinkedHashSet<String>(count)
                        var index = 0
                        while (index != count) {
                            index = HashStringUtils.readIntoSet(parcel, items, index, 1)
                        }
                        items
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Integer.valueOf(
                        parcel.readInt()
                    )
                )
            }
            17 -> {
                // Same pattern as kind 11: one int is consumed and the shared object is returned.
                parcel.readInt()
                return PaymentCancelled
            }
            18 -> {
                parcel.readInt()
                return PaymentCompleted
            }
            19 -> {
                // Read exactly like kind 13, but the result is a PaymentFailure.
                return PaymentFailure(parcel.readSerializable() as Throwable?)
            }
            20 -> {
                parcel.readInt()
                // One int is consumed before each of the two screen singletons is returned, here
                // and in kind 21.
                return ScreenIdle
            }
            21 -> {
                parcel.readInt()
                return ScreenReady
            }
            22 -> {
                return ContactSearch(parcel.readString())
            }
            23 -> {
                // Two nested Parcelables are read in order with the same class loader, and either
                // may be null.
                return ContactKindNote(
                    parcel.readParcelable(
                        ContactKindNote::class.java.classLoader
                    ),
                    parcel.readParcelable(
                        ContactKindNote::class.java.classLoader
                    )
                )
            }
            24 -> {
                // The ContactFilter is read inline only when its flag is non-zero, so a zero flag
                // gives null without reading any filter fields; the ContactField at the end is
                // read inline with no flag.
                return ContactCreateState(
                    parcel.readParcelable(
                        ContactCreateState::class.java.classLoader
                    ),
                    if (parcel.readInt() == 0) null else ContactFilter.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(
                        ContactCreateState::class.java.classLoader
                    ),
                    parcel.readParcelable(
                        ContactCreateState::class.java.classLoader
                    ),
                    ContactField.CREATOR.createFromParcel(parcel)
                )
            }
            25 -> {
                return ContactCreateLambda(
                    parcel.readString(),
                    parcel.readParcelable(
                        ContactCreateLambda::class.java.classLoader
                    )
                )
            }
            26 -> {
                // The ContactType name is read only after a non-zero flag, and the Long is
                // optional the same way; for example flag 0 gives null and that long is never
                // read.
                return ContactUpdateLambda(
                    if (parcel.readInt() == 0) null else ContactType.valueOf(
                        parcel.readString()!!
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    ContactNote.CREATOR.createFromParcel(parcel)
                )
            }
            27 -> {
                // The ContactUpdateLambda at the end is read inline through the CREATOR from kind
                // 26, so its layout must match that branch.
                return ContactUpdateState(
                    parcel.readParcelable(
                        ContactUpdateState::class.java.classLoader
                    ),
                    if (parcel.readInt() == 0) null else ContactFilter.CREATOR.createFromParcel(parcel),
                    ContactUpdateLambda.CREATOR.createFromParcel(parcel)
                )
            }
            28 -> {
                // Starts with the same three fields as kinds 24 and 29, a Parcelable, a flagged
                // ContactFilter and a Parcelable, then adds one more Parcelable and a boolean
                // stored as an int.
                return ContactDeleteState(
                    parcel.readParcelable(
                        ContactDeleteState::class.java.classLoader
                    ),
                    if (parcel.readInt() == 0) null else ContactFilter.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(
                        ContactDeleteState::class.java.classLoader
                    ),
                    parcel.readParcelable(
                        ContactDeleteState::class.java.classLoader
                    ),
                    parcel.readInt() != 0
                )
            }
            else -> {
                // Reached for kind 29 and for any kind not matched above, so a wrong kind silently
                // decodes the data as this layout.
                return ContactMergeState(
                    parcel.readParcelable(
                        ContactMergeState::class.java.classLoader
                    ),
                    if (parcel.readInt() == 0) null else ContactFilter.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(
                        ContactMergeState::class.java.classLoader
                    ),
                    parcel.readParcelable(
                        ContactMergeState::class.java.classLoader
                    )
                )
            }
        }
    }

    /**
     * The cast is unchecked because the Array<Any?> type is erased at runtime, while the real
     * element type is the one picked by kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Uses the same kind mapping as createFromParcel, and any unlisted kind gets a
        // ContactMergeState array, so the element type always matches what createFromParcel builds
        // for that kind.
        return when (kind) {
            0 -> arrayOfNulls<BundleHolder>(size)
            1 -> arrayOfNulls<FieldRequirementHolder>(size)
            2 -> arrayOfNulls<DropdownField>(size)
            3 -> arrayOfNulls<DropdownSelection>(size)
            4 -> arrayOfNulls<DropdownChoice>(size)
            5 -> arrayOfNulls<ResultKt>(size)
            6 -> arrayOfNulls<DropdownMode>(size)
            7 -> arrayOfNulls<FieldState>(size)
            8 -> arrayOfNulls<AuthSession>(size)
            9 -> arrayOfNulls<SortSpec>(size)
            10 -> arrayOfNulls<SortField>(size)
            11 -> arrayOfNulls<PaymentIdle>(size)
            12 -> arrayOfNulls<PaymentPending>(size)
            13 -> arrayOfNulls<PaymentError>(size)
            14 -> arrayOfNulls<PaymentRequest>(size)
            15 -> arrayOfNulls<PaymentSubmission>(size)
            16 -> arrayOfNulls<PaymentConfirmation>(size)
            17 -> arrayOfNulls<PaymentCancelled>(size)
            18 -> arrayOfNulls<PaymentCompleted>(size)
            19 -> arrayOfNulls<PaymentFailure>(size)
            20 -> arrayOfNulls<ScreenIdle>(size)
            21 -> arrayOfNulls<ScreenReady>(size)
            22 -> arrayOfNulls<ContactSearch>(size)
            23 -> arrayOfNulls<ContactKindNote>(size)
            24 -> arrayOfNulls<ContactCreateState>(size)
            25 -> arrayOfNulls<ContactCreateLambda>(size)
            26 -> arrayOfNulls<ContactUpdateLambda>(size)
            27 -> arrayOfNulls<ContactUpdateState>(size)
            28 -> arrayOfNulls<ContactDeleteState>(size)
            else -> arrayOfNulls<ContactMergeState>(size)
        } as Array<Any?>
    }
}
