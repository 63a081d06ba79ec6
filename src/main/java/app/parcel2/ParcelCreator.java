/*
 * Turns Android Parcel data into framework and library objects. One ParcelCreator class serves
 * many parcelable types, and the int given to its constructor picks which type createFromParcel
 * reads and which array type newArray allocates. Most types are read as a header-bounded object
 * whose fields arrive as tagged entries in any order: the low 16 bits of each tag pick a local
 * variable, unknown tags are skipped, and once the object's end is reached the collected values go
 * to that type's constructor. A few types are read instead from one raw int or string with no
 * object header. The static writeValuesToParcel writes a zzv in the tagged layout that type 28
 * reads back.
 */
package app.parcel2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcelreader.ParcelReader;
import app.parcelwriter.ParcelWriter;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.games.internal.player.MostRecentGameInfoEntity;
import com.google.android.gms.games.zzv;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator, so createFromParcel and newArray return Object and
 * Object[]. Callers cast the result to the type that creatorType selects.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int creatorType;

    /**
     * No range check is made here. An out-of-range value is accepted and is later handled by the
     * default branches of createFromParcel and newArray.
     */
    public ParcelCreator(int i) {
        this.creatorType = i;
    }

    /**
     * Writes a zzv as one tagged object: field 1 holds source.s as a raw int, and fields 2 to 4
     * hold the strings t_2, u and v. Case 28 of createFromParcel reads exactly these ids, so
     * renumbering a field here without changing that case breaks the round trip.
     */
    public static void writeValuesToParcel(zzv source, Parcel parcel) {
        // The position returned here must be passed to finishObjectHeader at the end. Every field
        // of the object has to be written between these two calls.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The int field is written as a bare header call followed by parcel.writeInt, not through
        // a typed helper, so the header and the value must stay next to each other.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(source.s);
        // The same trailing false is passed to all three writeString calls. The strings are
        // written in ascending id order, but the reader accepts them in any order.
        ParcelWriter.writeString(parcel, 2, source.t_2, false);
        ParcelWriter.writeString(parcel, 3, source.u, false);
        ParcelWriter.writeString(parcel, 4, source.v, false);
        // Closes the object that start opened. Anything written after this call falls outside the
        // object, and the reading loop of case 28 does not see it.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads one object of the type creatorType picks, starting at the parcel's current position
     * and leaving the position after it. Header-based cases start every field at a default (null,
     * 0, false, or -1 for field 29 of PlayerEntity), so a field missing from the parcel reaches
     * the constructor as that default. A field id that appears twice keeps the last value read.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Cases 0, 4, 9, 11 and 14 read one raw value with no object header. Case 7 hands the
        // whole parcel to a constructor. The other cases read a tagged object bounded by end.
        switch (this.creatorType) {
            case 0:
                try {
                    // Reads a single int and hands it to COSEAlgorithmIdentifier.k. The
                    // UnsupportedAlgorithmIdentifierException caught from that call is wrapped in
                    // a RuntimeException, so the caller sees an unchecked failure.
                    return COSEAlgorithmIdentifier.k(parcel.readInt());
                } catch (COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException e) {
                    throw new RuntimeException(e);
                }
            case 1: {
                // end marks where this object's data stops. It bounds the loop below, so the
                // fields of a following object in the same parcel are not consumed.
                int end = ParcelReader.validateObjectHeader(parcel);
                long longField1 = 0;
                byte[] bytesField2 = null;
                byte[] bytesField3 = null;
                byte[] bytesField4 = null;
                // Fields are tagged, so they may come in any order. The loop runs until the read
                // position reaches end, and a parcel with no fields leaves all four values at
                // their defaults.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header as the field id;
                    // for example, a header of 65538 (65536 + 2) gives id 2. The ParcelReader
                    // calls get the full header, not the id.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        longField1 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        bytesField2 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 3) {
                        bytesField3 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytesField4 = ParcelReader.createByteArray(parcel, header);
                    }
                }
                // Runs once the loop ends, with the same end the header gave. It is the last
                // ParcelReader call before the object is built.
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 4 in order.
                return new zzq(longField1, bytesField2, bytesField3, bytesField4);
            }
            // Holds one field, id 1: a typed list whose elements are built through zzq.CREATOR. If
            // the field is missing, zzs gets a null list, not an empty one.
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList listField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        listField1 = ParcelReader.createTypedList(parcel, header, zzq.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzs(listField1);
            }
            // Holds a single boolean with id 1. If it is absent, zzu is built with false.
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean booleanField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        booleanField1 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzu(booleanField1);
            }
            // Like case 0, this reads a bare int, but the unsupported-code exception is rethrown
            // as IllegalArgumentException rather than RuntimeException. This ErrorCode is the
            // fido2 one; case 11 handles the u2f type of the same simple name.
            case 4:
                try {
                    return ErrorCode.k(parcel.readInt());
                } catch (ErrorCode.UnsupportedErrorCodeException e) {
                    throw new IllegalArgumentException(e);
                }
            // Reads only field id 2. There is no field 1 here, so an entry tagged 1 is skipped
            // like any other unknown id. If field 2 is missing, FidoAppIdExtension gets a null
            // string.
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField2 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FidoAppIdExtension(stringField2);
            }
            // Six fields: ids 1 and 2 are strings, 3 and 4 are byte arrays, and 5 and 6 are
            // booleans. They go to the constructor in id order.
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                byte[] bytesField3 = null;
                byte[] bytesField4 = null;
                boolean booleanField5 = false;
                boolean booleanField6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            bytesField3 = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 4:
                            bytesField4 = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 5:
                            booleanField5 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            booleanField6 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FidoCredentialDetails(stringField1, stringField2, bytesField3, bytesField4, booleanField5, booleanField6);
            }
            // No header is read here. The whole parcel is handed to WrappedParcelable's
            // constructor at its current position.
            case 7:
                return new WrappedParcelable(parcel);
            // Three string fields, ids 1 to 3, passed in id order to the zza from the offline
            // buffering package. That is a different type from the games zza used in cases 23 and
            // 25.
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        stringField2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField3 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zza(stringField1, stringField2, stringField3);
            }
            // Reads a bare int and passes it to ChannelIdValue.S0, and the caught exception is
            // wrapped in a RuntimeException. newArray's case 9 allocates
            // ChannelIdValue.ChannelIdValueType arrays, not ChannelIdValue arrays.
            case 9:
                try {
                    return ChannelIdValue.S0(parcel.readInt());
                } catch (ChannelIdValue.UnsupportedChannelIdValueTypeException e) {
                    throw new RuntimeException(e);
                }
            // Field ids start at 2. The constructor takes the id 3 string first, then the id 2
            // int, then the id 4 string, so the argument order is not the id order.
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField3 = null;
                String stringField4 = null;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        intField2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        stringField3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ChannelIdValue(stringField3, intField2, stringField4);
            }
            // Unlike cases 0 and 4, an unknown value does not throw. The enum constants are
            // scanned in declaration order for one whose s equals the int read, and the first
            // match is returned. A value that matches no constant ends the loop and returns
            // OTHER_ERROR.
            case 11: {
                int value = parcel.readInt();
                for (com.google.android.gms.fido.u2f.api.common.ErrorCode errorCode : com.google.android.gms.fido.u2f.api.common.ErrorCode.values()) {
                    if (value == errorCode.s) {
                        return errorCode;
                    }
                }
                return com.google.android.gms.fido.u2f.api.common.ErrorCode.OTHER_ERROR;
            }
            // Two fields, an int with id 2 and a string with id 3, passed as (int, string). Absent
            // fields give 0 and null.
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField3 = null;
                int intField2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        intField2 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField3 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ErrorResponseData(intField2, stringField3);
            }
            // KeyHandle fields: an int at id 1, a byte array at id 2, a string at id 3 and a list
            // at id 4 built through Transport.CREATOR. Arguments follow id order.
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList listField4 = null;
                String stringField3 = null;
                byte[] bytesField2 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        bytesField2 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 3) {
                        stringField3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        listField4 = ParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new KeyHandle(intField1, bytesField2, stringField3, listField4);
            }
            // Reads a bare string, not an int, and passes it to ProtocolVersion.k. The caught
            // unsupported-protocol exception is wrapped in a RuntimeException.
            case 14:
                try {
                    return ProtocolVersion.k(parcel.readString());
                } catch (ProtocolVersion.UnsupportedProtocolException e) {
                    throw new RuntimeException(e);
                }
            // Ids 1 to 4 are int, string, byte array and string, but the constructor gets the id 4
            // string before the id 3 byte array. Putting these two arguments back in id order
            // would pass them to the wrong parameters.
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                byte[] bytesField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringField2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        bytesField3 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterRequest(intField1, stringField2, stringField4, bytesField3);
            }
            // Ids 2 and 3 use boxed Integer and Double so that an absent field reaches the
            // constructor as null rather than 0. Id 1 is not handled and is skipped if present.
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList listField5 = null;
                ArrayList listField6 = null;
                ChannelIdValue channelIdField7 = null;
                String stringField8 = null;
                Double doubleField3 = null;
                Uri uriField4 = null;
                Integer integerField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            integerField2 = ParcelReader.readIntegerObject(parcel, header);
                            break;
                        case 3:
                            doubleField3 = ParcelReader.readDoubleObject(parcel, header);
                            break;
                        case 4:
                            // The Uri, the ChannelIdValue at id 7 and both lists are built from
                            // nested data by the CREATOR each call is given. The Uri and
                            // ChannelIdValue results are cast because createParcelable returns a
                            // more general type.
                            uriField4 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            listField5 = ParcelReader.createTypedList(parcel, header, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            listField6 = ParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdField7 = (ChannelIdValue) ParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            stringField8 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterRequestParams(integerField2, doubleField3, uriField4, listField5, listField6, channelIdField7, stringField8);
            }
            // Three fields with ids 2 to 4 (a byte array and two strings), passed in id order. An
            // entry with id 1 is skipped.
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                byte[] bytesField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        bytesField2 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 3) {
                        stringField3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisterResponseData(bytesField2, stringField3, stringField4);
            }
            // A nested KeyHandle at id 2, read through KeyHandle.CREATOR and cast, followed by two
            // strings at ids 3 and 4.
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                KeyHandle keyHandleField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        keyHandleField2 = (KeyHandle) ParcelReader.createParcelable(parcel, header, KeyHandle.CREATOR);
                    } else if (fieldId == 3) {
                        stringField3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RegisteredKey(keyHandleField2, stringField3, stringField4);
            }
            // Same layout as case 16, except that id 5 is a byte array rather than a list of
            // RegisterRequest. The two cases are separate code, so a layout change has to be made
            // in both.
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList listField6 = null;
                byte[] bytesField5 = null;
                ChannelIdValue channelIdField7 = null;
                String stringField8 = null;
                Double doubleField3 = null;
                Uri uriField4 = null;
                Integer integerField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            integerField2 = ParcelReader.readIntegerObject(parcel, header);
                            break;
                        case 3:
                            doubleField3 = ParcelReader.readDoubleObject(parcel, header);
                            break;
                        case 4:
                            uriField4 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            bytesField5 = ParcelReader.createByteArray(parcel, header);
                            break;
                        case 6:
                            listField6 = ParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdField7 = (ChannelIdValue) ParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            stringField8 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignRequestParams(integerField2, doubleField3, uriField4, bytesField5, listField6, channelIdField7, stringField8);
            }
            // Ids 2 to 5 are a byte array, a string and two byte arrays, passed in id order to
            // SignResponseData.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                byte[] bytesField2 = null;
                String stringField3 = null;
                byte[] bytesField4 = null;
                byte[] bytesField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        bytesField2 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId == 3) {
                        stringField3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 4) {
                        bytesField4 = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytesField5 = ParcelReader.createByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignResponseData(bytesField2, stringField3, bytesField4, bytesField5);
            }
            // Ten fields: seven strings at ids 2 to 8, a nested Intent at 9, a binder at 10 and a
            // boolean at 11. The zzc constructor takes them in id order.
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Intent intentField9 = null;
                IBinder binderField10 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                boolean booleanField11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            stringField6 = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            stringField8 = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            intentField9 = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case 10:
                            // The binder comes from readIBinder rather than createParcelable,
                            // since an IBinder is not built through a CREATOR.
                            binderField10 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 11:
                            booleanField11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzc(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, intentField9, binderField10, booleanField11);
            }
            // The largest layout: 24 fields, with gaps at ids 1, 15 and 20 to 23, which are
            // skipped if present. The constructor takes the values in ascending id order, so a new
            // field must go into both the switch and the argument list at its id position.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zzc parcelableField2 = null;
                IBinder binderField3 = null;
                IBinder binderField4 = null;
                IBinder binderField5 = null;
                IBinder binderField6 = null;
                String stringField7 = null;
                String stringField9 = null;
                IBinder binderField10 = null;
                String stringField13 = null;
                VersionInfoParcel versionInfoField14 = null;
                String stringField16 = null;
                zzl parcelableField17 = null;
                IBinder binderField18 = null;
                String stringField19 = null;
                String stringField24 = null;
                String stringField25 = null;
                IBinder binderField26 = null;
                IBinder binderField27 = null;
                IBinder binderField28 = null;
                long longField30 = 0;
                int intField11 = 0;
                int intField12 = 0;
                boolean booleanField8 = false;
                boolean booleanField29 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // A nested zzc is read through zzc.CREATOR and cast.
                            parcelableField2 = (zzc) ParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                            break;
                        case 3:
                            binderField3 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 4:
                            binderField4 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 5:
                            binderField5 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            binderField6 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            booleanField8 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            stringField9 = ParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            binderField10 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 11:
                            intField11 = ParcelReader.readInt(parcel, header);
                            break;
                        case 12:
                            intField12 = ParcelReader.readInt(parcel, header);
                            break;
                        case 13:
                            stringField13 = ParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            // VersionInfoParcel at id 14 and the zzl at id 17 are nested objects,
                            // each read by its own CREATOR and cast.
                            versionInfoField14 = (VersionInfoParcel) ParcelReader.createParcelable(parcel, header, VersionInfoParcel.CREATOR);
                            break;
                        case 16:
                            stringField16 = ParcelReader.createString(parcel, header);
                            break;
                        case 17:
                            parcelableField17 = (zzl) ParcelReader.createParcelable(parcel, header, zzl.CREATOR);
                            break;
                        case 18:
                            binderField18 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 19:
                            stringField19 = ParcelReader.createString(parcel, header);
                            break;
                        case 24:
                            stringField24 = ParcelReader.createString(parcel, header);
                            break;
                        case 25:
                            stringField25 = ParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            binderField26 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 27:
                            binderField27 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 28:
                            binderField28 = ParcelReader.readIBinder(parcel, header);
                            break;
                        case 29:
                            booleanField29 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 30:
                            longField30 = ParcelReader.readLong(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AdOverlayInfoParcel(parcelableField2, binderField3, binderField4, binderField5, binderField6, stringField7, booleanField8, stringField9, binderField10, intField11, intField12, stringField13, versionInfoField14, stringField16, parcelableField17, binderField18, stringField19, stringField24, stringField25, binderField26, binderField27, binderField28, booleanField29, longField30);
            }
            // A single int with id 1 builds the games-package zza. Case 25 reads the same type as
            // a nested field at id 35 through its CREATOR.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intField1 = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new com.google.android.gms.games.zza(intField1);
            }
            // Both static DowngradeableSafeParcel calls run before the object header is read, so
            // they happen before any byte of this object is consumed. Case 25 keeps the same
            // order.
            case 24: {
                DowngradeableSafeParcel.T0();
                DowngradeableSafeParcel.S0();
                int end = ParcelReader.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                Uri uriField7 = null;
                Uri uriField8 = null;
                Uri uriField9 = null;
                String stringField12 = null;
                String stringField18 = null;
                String stringField19 = null;
                String stringField20 = null;
                String stringField24 = null;
                int intField13 = 0;
                int intField14 = 0;
                int intField15 = 0;
                boolean booleanField10 = false;
                boolean booleanField11 = false;
                boolean booleanField16 = false;
                boolean booleanField17 = false;
                boolean booleanField21 = false;
                boolean booleanField22 = false;
                boolean booleanField23 = false;
                boolean booleanField25 = false;
                // 25 fields with ids 1 to 25 and no gaps: strings, three Uris, booleans and three
                // ints. The constructor takes them in id order.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            stringField6 = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            uriField7 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            uriField8 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 9:
                            uriField9 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 10:
                            booleanField10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            booleanField11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 12:
                            stringField12 = ParcelReader.createString(parcel, header);
                            break;
                        case 13:
                            intField13 = ParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            intField14 = ParcelReader.readInt(parcel, header);
                            break;
                        case 15:
                            intField15 = ParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            booleanField16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 17:
                            booleanField17 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            stringField18 = ParcelReader.createString(parcel, header);
                            break;
                        case 19:
                            stringField19 = ParcelReader.createString(parcel, header);
                            break;
                        case 20:
                            stringField20 = ParcelReader.createString(parcel, header);
                            break;
                        case 21:
                            booleanField21 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 22:
                            booleanField22 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 23:
                            booleanField23 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 24:
                            stringField24 = ParcelReader.createString(parcel, header);
                            break;
                        case 25:
                            booleanField25 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new GameEntity(stringField1, stringField2, stringField3, stringField4, stringField5, stringField6, uriField7, uriField8, uriField9, booleanField10, booleanField11, stringField12, intField13, intField14, intField15, booleanField16, booleanField17, stringField18, stringField19, stringField20, booleanField21, booleanField22, booleanField23, stringField24, booleanField25);
            }
            // The ids 10 to 13, 17, 26 to 28, 30 to 32 and 34 are not handled and are skipped if
            // present. The constructor gets 25 values in ascending id order.
            case 25: {
                DowngradeableSafeParcel.T0();
                DowngradeableSafeParcel.S0();
                int end = ParcelReader.validateObjectHeader(parcel);
                // The only field here that starts at -1 instead of 0. A parcel with no field 29
                // gives PlayerEntity -1 for it, while absent longs 5 and 7 give 0.
                long longField29 = -1;
                String stringField1 = null;
                String stringField2 = null;
                String stringField8 = null;
                Uri uriField3 = null;
                Uri uriField4 = null;
                zzv parcelableField33 = null;
                com.google.android.gms.games.zza parcelableField35 = null;
                PlayerLevelInfo levelInfoField16 = null;
                String stringField9 = null;
                String stringField14 = null;
                Uri uriField22 = null;
                MostRecentGameInfoEntity gameInfoField15 = null;
                String stringField20 = null;
                long longField5 = 0;
                Uri uriField24 = null;
                String stringField21 = null;
                String stringField23 = null;
                String stringField25 = null;
                String stringField37 = null;
                long longField7 = 0;
                int intField6 = 0;
                boolean booleanField18 = false;
                boolean booleanField19 = false;
                boolean booleanField36 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            stringField2 = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            uriField3 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            uriField4 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            longField5 = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            intField6 = ParcelReader.readInt(parcel, header);
                            break;
                        case 7:
                            longField7 = ParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            stringField8 = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            stringField9 = ParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            stringField14 = ParcelReader.createString(parcel, header);
                            break;
                        case 15:
                            // The nested objects at ids 15, 16, 33 and 35 each come through their
                            // own CREATOR and stay null if missing.
                            gameInfoField15 = (MostRecentGameInfoEntity) ParcelReader.createParcelable(parcel, header, MostRecentGameInfoEntity.CREATOR);
                            break;
                        case 16:
                            levelInfoField16 = (PlayerLevelInfo) ParcelReader.createParcelable(parcel, header, PlayerLevelInfo.CREATOR);
                            break;
                        case 18:
                            booleanField18 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 19:
                            booleanField19 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 20:
                            stringField20 = ParcelReader.createString(parcel, header);
                            break;
                        case 21:
                            stringField21 = ParcelReader.createString(parcel, header);
                            break;
                        case 22:
                            uriField22 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 23:
                            stringField23 = ParcelReader.createString(parcel, header);
                            break;
                        case 24:
                            uriField24 = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 25:
                            stringField25 = ParcelReader.createString(parcel, header);
                            break;
                        case 29:
                            longField29 = ParcelReader.readLong(parcel, header);
                            break;
                        case 33:
                            // The zzv nested here is the type that writeValuesToParcel writes and
                            // case 28 reads.
                            parcelableField33 = (zzv) ParcelReader.createParcelable(parcel, header, zzv.CREATOR);
                            break;
                        case 35:
                            parcelableField35 = (com.google.android.gms.games.zza) ParcelReader.createParcelable(parcel, header, com.google.android.gms.games.zza.CREATOR);
                            break;
                        case 36:
                            booleanField36 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 37:
                            stringField37 = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PlayerEntity(stringField1, stringField2, uriField3, uriField4, longField5, intField6, longField7, stringField8, stringField9, stringField14, gameInfoField15, levelInfoField16, booleanField18, booleanField19, stringField20, stringField21, uriField22, stringField23, uriField24, stringField25, longField29, parcelableField33, parcelableField35, booleanField36, stringField37);
            }
            // PlayerLevel takes an int at id 1 and two longs at ids 2 and 3, passed in id order.
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                long longField2 = 0;
                long longField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        longField2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        longField3 = ParcelReader.readLong(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PlayerLevel(intField1, longField2, longField3);
            }
            // Two longs at ids 1 and 2 and two nested PlayerLevel objects at ids 3 and 4, each
            // read through PlayerLevel.CREATOR.
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PlayerLevel levelField3 = null;
                long longField1 = 0;
                long longField2 = 0;
                PlayerLevel levelField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        longField1 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        longField2 = ParcelReader.readLong(parcel, header);
                    } else if (fieldId == 3) {
                        levelField3 = (PlayerLevel) ParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        levelField4 = (PlayerLevel) ParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PlayerLevelInfo(longField1, longField2, levelField3, levelField4);
            }
            // Mirrors writeValuesToParcel: an int at id 1 and strings at ids 2 to 4. The
            // constructor takes the id 2 string first and the int second. For example, a parcel
            // written with s = 3 and t_2 = "a" is read back as new zzv("a", 3, u, v).
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringField2 = ParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        stringField3 = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringField4 = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzv(stringField2, intField1, stringField3, stringField4);
            }
            // Reached for creatorType 29 and above and for negative values. Reads only field id 2,
            // a Bundle, and skips the other ids.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundleField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundleField2 = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // RemoteMessage is built with its no-argument constructor, and the bundle is then
                // stored in its field s. A missing field 2 leaves s null.
                RemoteMessage remoteMessage = new RemoteMessage();
                remoteMessage.s = bundleField2;
                return remoteMessage;
            }
        }
    }

    /**
     * Allocates an array of length i whose element type matches the object createFromParcel
     * returns for the same creatorType. A case added to one switch must be added to the other
     * under the same number.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.creatorType) {
            case 0:
                return new COSEAlgorithmIdentifier[i];
            case 1:
                return new zzq[i];
            case 2:
                return new zzs[i];
            case 3:
                return new zzu[i];
            case 4:
                return new ErrorCode[i];
            case 5:
                return new FidoAppIdExtension[i];
            case 6:
                return new FidoCredentialDetails[i];
            case 7:
                return new WrappedParcelable[i];
            case 8:
                return new zza[i];
            case 9:
                // The element type here is ChannelIdValue.ChannelIdValueType, while case 10 below
                // uses ChannelIdValue.
                return new ChannelIdValue.ChannelIdValueType[i];
            case 10:
                return new ChannelIdValue[i];
            case 11:
                // The u2f ErrorCode is written with its full name because the simple name
                // ErrorCode is already imported for the fido2 type used in case 4.
                return new com.google.android.gms.fido.u2f.api.common.ErrorCode[i];
            case 12:
                return new ErrorResponseData[i];
            case 13:
                return new KeyHandle[i];
            case 14:
                return new ProtocolVersion[i];
            case 15:
                return new RegisterRequest[i];
            case 16:
                return new RegisterRequestParams[i];
            case 17:
                return new RegisterResponseData[i];
            case 18:
                return new RegisteredKey[i];
            case 19:
                return new SignRequestParams[i];
            case 20:
                return new SignResponseData[i];
            case 21:
                return new zzc[i];
            case 22:
                return new AdOverlayInfoParcel[i];
            case 23:
                // The games-package zza, written with its full name because the import zza refers
                // to the offline buffering type of case 8.
                return new com.google.android.gms.games.zza[i];
            case 24:
                return new GameEntity[i];
            case 25:
                return new PlayerEntity[i];
            case 26:
                return new PlayerLevel[i];
            case 27:
                return new PlayerLevelInfo[i];
            case 28:
                return new zzv[i];
            // Like createFromParcel's default branch, any value outside 0 to 28 gets a
            // RemoteMessage array.
            default:
                return new RemoteMessage[i];
        }
    }
}
