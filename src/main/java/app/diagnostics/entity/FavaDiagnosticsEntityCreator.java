/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel in the SafeParcel layout. createFromParcel walks
 * the tagged fields up to the end offset taken from the object header and passes the two ints and
 * the name to the constructor. newArray supplies the typed array that Parcelable.Creator requires.
 */
package app.diagnostics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

    // Reads the fields by id until the end of the object header; unknown ids are skipped
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, 0 for both ints and null for the
        // name, and a repeated id overwrites the earlier value.
        int firstValue = 0;
        String name = null;
        int thirdValue = 0;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Confirms the read position matches end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FavaDiagnosticsEntity(firstValue, name, thirdValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }
}
