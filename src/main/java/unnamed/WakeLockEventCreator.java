/*
 * Rebuilds a WakeLockEvent from a Parcel by reading tagged fields until the object's end position,
 * keeping each value by its field id, then passing them all to the WakeLockEvent constructor.
 * newArray supplies the typed array the Parcelable contract needs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new WakeLockEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below reads until the data position reaches this end offset.
        int end = ParcelUtils.readObjectEnd(parcel);
        // Any field id missing from the parcel leaves its variable at this zero or null value in
        // the constructed event.
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        String str2 = null;
        ArrayList<String> arrayList = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        float f = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            // Ids 3, 7 and 9 have no case and, like any other unlisted id, fall to default, so
            // their data is skipped rather than stopping the read.
            switch (ParcelUtils.getFieldId(header)) {
                case 1:
                    i = ParcelUtils.readInt(parcel, header);
                    break;
                case 2:
                    j = ParcelUtils.readLong(parcel, header);
                    break;
                case 4:
                    str2 = ParcelUtils.readString(parcel, header);
                    break;
                case 5:
                    i2 = ParcelUtils.readInt(parcel, header);
                    break;
                case 6:
                    arrayList = ParcelUtils.readStringList(parcel, header);
                    break;
                case 8:
                    j2 = ParcelUtils.readLong(parcel, header);
                    break;
                case 10:
                    str3 = ParcelUtils.readString(parcel, header);
                    break;
                case 11:
                    i3 = ParcelUtils.readInt(parcel, header);
                    break;
                case 12:
                    str4 = ParcelUtils.readString(parcel, header);
                    break;
                case 13:
                    str5 = ParcelUtils.readString(parcel, header);
                    break;
                case 14:
                    i4 = ParcelUtils.readInt(parcel, header);
                    break;
                case 15:
                    f = ParcelUtils.readFloat(parcel, header);
                    break;
                case 16:
                    j3 = ParcelUtils.readLong(parcel, header);
                    break;
                case 17:
                    str6 = ParcelUtils.readString(parcel, header);
                    break;
                default:
                    ParcelUtils.skipField(parcel, header);
                    break;
            }
        }
        // Called once the loop exits with the position at or past end.
        ParcelUtils.checkEnd(parcel, end);
        // Constructor order differs from id order: i3 from id 11 is the third argument, str4 from
        // id 12 the seventh, and str3 from id 10 the tenth.
        return new WakeLockEvent(i, j, i3, str2, i2, arrayList, str4, j2, i4, str3, str5, f, j3, str6);
    }
}
