/*
 * Writes optional fields into a Parcel in a tagged layout. Each field starts with an int header
 * that holds the field id in its low 16 bits; the high 16 bits carry either a small fixed size or
 * all ones, and all ones means a separate int length follows. beginObjectHeader writes the header
 * with a zero length and returns where the payload starts, the caller writes the payload, and
 * finishObjectHeader goes back to store the real length, so the two calls must always surround the
 * payload. Every writer returns without writing anything when the value is null.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * A null value writes no header at all, so the field id is simply missing from the parcel
     * rather than present with an empty payload.
     */
    public static void writeBundle(Parcel dest, int fieldId, Bundle val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        dest.writeBundle(val);
        finishObjectHeader(objectHeader, dest);
    }

    public static void writeByteArray(Parcel dest, int fieldId, byte[] val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        dest.writeByteArray(val);
        finishObjectHeader(objectHeader, dest);
    }

    public static void writeStrongBinder(Parcel dest, int fieldId, IBinder val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        dest.writeStrongBinder(val);
        finishObjectHeader(objectHeader, dest);
    }

    /**
     * The payload is the count followed by one int per element; for example [5, 7] gives three
     * ints, 12 bytes. A null element throws NullPointerException when it is unboxed.
     */
    public static void writeIntegerList(Parcel dest, int fieldId,
                                        ArrayList<Integer> val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        final int size = val.size();
        dest.writeInt(size);
        for (int i = 0; i < size; ++i) {
            dest.writeInt(val.get(i));
        }
        finishObjectHeader(objectHeader, dest);
    }

    /**
     * The fixed size 8 is packed into the header, so no length int follows; for example fieldId 3
     * gives header 0x00080003 followed by the 8 bytes of the long.
     */
    public static void writeLongObject(Parcel dest, int fieldId, Long val) {
        if ((val == null)) return;
        writeSmallObjectHeader(dest, fieldId, 8);
        dest.writeLong(val);
    }

    /**
     * The parcelable writes its own bytes in whatever form it chooses, and the surrounding header
     * records how many there were.
     */
    public static void writeParcelable(Parcel dest, int fieldId, Parcelable val,
                                       int parcelableFlags) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        val.writeToParcel(dest, parcelableFlags);
        finishObjectHeader(objectHeader, dest);
    }

    public static void writeString(Parcel dest, int fieldId, String val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        dest.writeString(val);
        finishObjectHeader(objectHeader, dest);
    }

    public static void writeStringArray(Parcel dest, int fieldId, String[] val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        dest.writeStringArray(val);
        finishObjectHeader(objectHeader, dest);
    }

    public static void writeStringList(Parcel dest, int fieldId, List<String> val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        dest.writeStringList(val);
        finishObjectHeader(objectHeader, dest);
    }

    /**
     * Writes the count, then for each element one int that serves as both presence marker and
     * length: 0 for null, otherwise the number of bytes that element wrote.
     */
    public static void writeParcelableArray(Parcel dest, int fieldId, Parcelable[] val,
                                            int parcelableFlags) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        final int size = val.length;
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable item = val[i];
            if ((item == null)) {
                dest.writeInt(0);
            } else {
                // Presence marker is overwritten afterwards with the item's byte length.
                int itemHeaderPos = dest.dataPosition();
                dest.writeInt(1);
                int itemPos = dest.dataPosition();
                item.writeToParcel(dest, parcelableFlags);
                int itemHeaderEnd = dest.dataPosition();
                // Jump back, overwrite the marker, then return to the end so the next element
                // follows this one; for example an item that writes 12 bytes leaves 12 where the 1
                // was. An item that writes no bytes ends up with 0, the same value as a null
                // entry.
                dest.setDataPosition(itemHeaderPos);
                dest.writeInt(itemHeaderEnd - itemPos);
                dest.setDataPosition(itemHeaderEnd);
            }
        }
        finishObjectHeader(objectHeader, dest);
    }

    /**
     * Uses the same layout as writeParcelableArray, but elements are always written with flags 0
     * whatever the caller needs.
     */
    public static void writeParcelableList(Parcel dest, int fieldId,
                                           List<? extends Parcelable> val) {
        if ((val == null)) return;
        int objectHeader = beginObjectHeader(fieldId, dest);
        final int size = val.size();
        dest.writeInt(size);
        for (int i = 0; i < size; ++i) {
            Parcelable item = val.get(i);
            if ((item == null)) {
                dest.writeInt(0);
            } else {
                // Presence marker is overwritten afterwards with the item's byte length.
                int itemHeaderPos = dest.dataPosition();
                dest.writeInt(1);
                int itemPos = dest.dataPosition();
                item.writeToParcel(dest, 0);
                int itemHeaderEnd = dest.dataPosition();
                dest.setDataPosition(itemHeaderPos);
                dest.writeInt(itemHeaderEnd - itemPos);
                dest.setDataPosition(itemHeaderEnd);
            }
        }
        finishObjectHeader(objectHeader, dest);
    }

    // Writes the field header with a placeholder length and returns where the payload starts.
    public static int beginObjectHeader(int fieldId, Parcel parcel) {
        // OR-ing with 0xffff0000 sets every high bit to mark that the length comes in the next
        // int; for example fieldId 5 gives 0xffff0005 then the 0 placeholder, and the returned
        // position points just past that placeholder.
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the payload length left open by beginObjectHeader.
    public static void finishObjectHeader(int headerStart, Parcel parcel) {
        int afterDataEnd = parcel.dataPosition();
        // headerStart - 4 is the placeholder int right before the payload; for example a payload
        // from 20 to 52 writes 32 at position 16, then the position moves back to 52 so writing
        // continues at the end.
        parcel.setDataPosition(headerStart - 4);
        parcel.writeInt(afterDataEnd - headerStart);
        parcel.setDataPosition(afterDataEnd);
    }

    // Packs the field id and the payload size into a single header int.
    public static void writeSmallObjectHeader(Parcel parcel, int fieldId, int size) {
        // fieldId must fit in the low 16 bits and size in the high 16, and a size of 0xffff would
        // produce the same header as the separate-length marker.
        parcel.writeInt(fieldId | (size << 16));
    }
}
