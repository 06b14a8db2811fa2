/*
 * Writes fields into an Android Parcel as tagged blocks. Each block starts with an int that has
 * the position argument in its low bits and the payload size in its high 16 bits, or has all-ones
 * high bits followed by a separate size int. Variable-length values open the long form through
 * beginHeader, write their payload, then pass the returned offset to writeBlockLength, which fills
 * in the real byte count. For null, boxed numbers write nothing, while object writers write an
 * empty header only when nullCheck is set.
 */
package org.ralsadex.safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public final class ParcelWriter {
    /**
     * position is the offset just after a long-form header, so the placeholder size int sits at
     * position - 4. That int is overwritten with the bytes written since, and the cursor returns
     * to the end. Example: a header begun at 0 returns 8, and a payload ending at 20 makes this
     * write 12 at offset 4.
     */
    public static void writeBlockLength(Parcel parcel, int position) {
        int subTotal = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        parcel.writeInt(subTotal - position);
        parcel.setDataPosition(subTotal);
    }

    public static void writeBundle(Parcel parcel, int position, Bundle value, boolean nullCheck) {
        if (value == null) {
            // With nullCheck, null writes a zero-size header, so the field is present but empty;
            // without it, nothing at all is written.
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            // The long form is needed here because the bundle's byte size is known only after it
            // has been written.
            int subTotal = beginHeader(parcel, position);
            parcel.writeBundle(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    public static void writeBinder(Parcel parcel, int position, IBinder value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeStrongBinder(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    public static void writeParcelable(Parcel parcel, int position, Parcelable value, int flags, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            value.writeToParcel(parcel, flags);
            writeBlockLength(parcel, subTotal);
        }
    }

    /**
     * Null omits the field entirely. Otherwise a short header with size 4 is followed by 1 or 0;
     * for position 3 the header is 3 | (4 << 16) = 262147.
     */
    public static void writeBoolean(Parcel parcel, int position, Boolean value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, position, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Doubles, like longs, carry size 8 in the short header.
     */
    public static void writeDouble(Parcel parcel, int position, Double value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, position, 8);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int position, Float value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, position, 4);
        parcel.writeFloat(value);
    }

    public static void writeInteger(Parcel parcel, int position, Integer value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, position, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int position, Long value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, position, 8);
        parcel.writeLong(value);
    }

    public static void writeString(Parcel parcel, int position, String value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeString(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    /**
     * The block holds the element count, then for each element either a 0 int for null or a
     * length-prefixed payload. lastElementNull gates the empty header for a null list, the same
     * role nullCheck plays elsewhere.
     */
    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int header, List<T> list, int flags, boolean lastElementNull) {
        if (list == null) {
            if (lastElementNull) {
                writeHeader(parcel, header, 0);
            }
        } else {
            int sizeFieldPos = beginHeader(parcel, header);
            parcel.writeInt(list.size());
            for (T nextT : list) {
                if (nextT == null) {
                    parcel.writeInt(0);
                } else {
                    writeNestedParcelable(parcel, nextT, flags);
                }
            }
            writeBlockLength(parcel, sizeFieldPos);
        }
    }

    public static void writeList(Parcel parcel, int position, List value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeList(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    public static void writeMap(Parcel parcel, int position, Map map, boolean nullCheck) {
        if (map == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeMap(map);
            writeBlockLength(parcel, subTotal);
        }
    }

    public static void writeByteArray(Parcel parcel, int position, byte[] value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeByteArray(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    public static void writeIntArray(Parcel parcel, int position, int[] value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeIntArray(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    /**
     * Uses the same layout as writeParcelableList: the count, then a 0 or a length-prefixed
     * payload per element.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int header, T[] values, int flags, boolean nullCheck) {
        if (values == null) {
            if (nullCheck) {
                writeHeader(out, header, 0);
            }
            return;
        }
        int sizeFieldPos = beginHeader(out, header);
        out.writeInt(values.length);
        for (T nextT : values) {
            if (nextT == null) {
                out.writeInt(0);
            } else {
                writeNestedParcelable(out, nextT, flags);
            }
        }

        writeBlockLength(out, sizeFieldPos);
    }

    public static void writeStringArray(Parcel parcel, int position, String[] value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeStringArray(value);
            writeBlockLength(parcel, subTotal);
        }
    }

    /**
     * Reserves one int, writes the element, then overwrites that int with the element's byte count
     * (the length int itself excluded) and puts the cursor back at the end.
     */
    private static <T extends Parcelable> void writeNestedParcelable(Parcel out, T nextT, int flags) {
        int sizePos = out.dataPosition();
        out.writeInt(1); // size mock. will be rewrite
        int startPos = out.dataPosition();
        nextT.writeToParcel(out, flags);
        int endPos = out.dataPosition();
        out.setDataPosition(sizePos);
        out.writeInt(endPos - startPos);
        out.setDataPosition(endPos);
    }

    /**
     * Sizes below 65535 fit in the high 16 bits, with position in the low 16, so position must fit
     * in 16 bits. Sizes of 65535 and above switch to the long form. Because of this, the 65535
     * that beginHeader passes always selects the long form and leaves a placeholder int to patch.
     */
    private static void writeHeader(Parcel parcel, int position, int size) {
        if (size >= 65535) {
            parcel.writeInt(position | -65536);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(position | (size << 16));
    }

    /**
     * Opens an enclosing block with a fixed tag in long form; the returned offset must go to
     * writeBlockLength once all field writes are done.
     */
    public static int beginObjectHeader(Parcel parcel) {
        writeHeader(parcel, 20293, 65535);
        return parcel.dataPosition();
    }

    /**
     * Returns the offset just past the placeholder size int, which writeBlockLength expects.
     */
    private static int beginHeader(Parcel parcel, int position) {
        writeHeader(parcel, position, 65535);
        return parcel.dataPosition();
    }

    public static void writeStringList(Parcel parcel, int position, List<String> value, boolean nullCheck) {
        if (value == null) {
            if (nullCheck) {
                writeHeader(parcel, position, 0);
            }
        } else {
            int subTotal = beginHeader(parcel, position);
            parcel.writeStringList(value);
            writeBlockLength(parcel, subTotal);
        }
    }
}
