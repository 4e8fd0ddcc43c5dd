/*
 * Rebuilds an ApiFeatureRequest from a Parcel in the SafeParcel layout. createFromParcel reads a
 * typed list of Feature, a boolean and two strings by field id within the header's bounds, then
 * hands them to the constructor. newArray gives the typed array for Parcelable.Creator.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    // Reads the fields by id until the end of the object header; unknown ids are skipped
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay null, false or null, so a parcel without id 1 yields
        // a request with a null feature list.
        ArrayList features = null;
        String fourthField = null;
        String thirdField = null;
        boolean flag = false;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Each list element is decoded through Feature.CREATOR.
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    thirdField = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fourthField = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is list, flag, thirdField, fourthField, matching field ids 1 to 4
        // rather than the order the locals are declared in.
        return new ApiFeatureRequest(features, flag, thirdField, fourthField);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
