/*
 * Decodes Android Parcel data into one of thirty object types. The integer fixed when a
 * MultiTypeParcelCreator is built picks the type, so one creator class can act as the
 * Parcelable.Creator for many classes. Every branch except the ResultReceiver one reads the same
 * layout. ParcelReader.readHeaderEnd gives an end position, and a loop then reads int headers and
 * uses the low 16 bits of each as a field id. It decodes known ids with the matching ParcelReader
 * helper and passes unknown ids to skipField, and the position is checked against end before the
 * object is built. newArray uses the same type numbers, so the two switches must stay in step.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import callback.RemoteCallbackProxy;
import callback.ResultCallback;
import callback.SharedConstants;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$GoogleIdTokenRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeyJsonRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeysRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasswordRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.drive.events.zzx;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.ParentDriveIdSet;
import com.google.android.gms.drive.metadata.internal.zzc;
import com.google.android.gms.drive.metadata.internal.zzq;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.drive.zzh;

import java.util.ArrayList;
import java.util.HashSet;

import parcelreader.ParcelReader;

/**
 * Android calls createFromParcel to rebuild one object and newArray to allocate a typed array.
 * Both switch on the same type field, so adding or renumbering a type means changing a case in
 * each method, or the arrays would stop matching the objects put in them.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates
    public final int type;

    /**
     * No range check is made here. Values 0 through 28 have their own branches, and every other
     * value, including 29 and negatives, falls to the default branch that builds ParentDriveIdSet
     * and allocates ParentDriveIdSet arrays.
     */
    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case is a self-contained decoder whose locals start at Java defaults. A field id
        // never seen in the data therefore reaches the constructor as null, 0 or false. A repeated
        // id simply overwrites the earlier value, because every assignment replaces the local.
        switch (this.type) {
            case 0: {
                // The end position is read before any field and bounds the loop. Reads for every
                // field of this object must finish at or before it, and the loop only stops once
                // dataPosition is no longer below end.
                int end = ParcelReader.readHeaderEnd(parcel);
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the int header to char keeps only its low 16 bits as the field id.
                    // For example, a header of 0x00100003 gives 3 and is decoded as the list,
                    // while 0x00100002 gives 2 and goes to skipField. The full header, not just
                    // the id, is handed to each helper.
                    if (((char) header) != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // List elements are built through zzh.CREATOR. If id 3 appears twice, the
                        // second list replaces the first rather than being appended.
                        items = ParcelReader.createTypedList(parcel, header, zzh.CREATOR);
                    }
                }
                // The position is checked against end after the loop and before the constructor
                // runs. When field 3 never appeared, zzv receives a null list rather than an empty
                // one.
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzv(items);
            }
            case 1: {
                int end = ParcelReader.readHeaderEnd(parcel);
                ArrayList spaces = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This branch reads only id 2, unlike case 0, which reads id 3. A list written
                    // under any other id here is skipped, and zzx then gets null.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Elements come from DriveSpace.CREATOR; the result is a typed list of
                        // whatever that creator returns.
                        spaces = ParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new zzx(spaces);
            }
            case 2: {
                // Unlike every other branch, this one reads no header and no end position. It
                // consumes a single strong binder at the current position and wraps it in a new
                // ResultReceiver.
                ResultReceiver resultReceiver = new ResultReceiver();
                IBinder binder = parcel.readStrongBinder();
                int baseCode = SharedConstants.baseCode;
                ResultCallback callback = null;
                // A null binder skips the lookup entirely, and the receiver is returned with a
                // null callback instead of failing.
                if (binder != null) {
                    // Use the in-process implementation if there is one, else wrap the remote binder
                    IInterface local = binder.queryLocalInterface(ResultCallback.DESCRIPTOR);
                    // queryLocalInterface gives back the local object only when the binder belongs
                    // to this process and was registered under ResultCallback.DESCRIPTOR. The
                    // instanceof test guards the cast for a local object of some other interface.
                    if (local != null && local instanceof ResultCallback) {
                        callback = (ResultCallback) local;
                    } else {
                        // For a binder from another process, or one whose local interface is not a
                        // ResultCallback, a proxy is created and given the raw binder. Calls on
                        // the proxy then reach the binder held in remote.
                        RemoteCallbackProxy proxy = new RemoteCallbackProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                // The chosen callback, which may be null, is attached to the receiver before it is
                // returned.
                resultReceiver.s = callback;
                return resultReceiver;
            }
            case 3: {
                int end = ParcelReader.readHeaderEnd(parcel);
                // The set records which field ids were actually read, boxed as Integer, and is
                // passed to zzo. The default values alone cannot show this. A version of 0 read
                // from id 1 and an absent id 1 both leave version at 0, but only the first adds 1
                // to the set.
                HashSet indicators = new HashSet();
                ArrayList values = null;
                zzs details = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The nested checks test ids 1 to 4. Any id outside that range goes to
                    // skipField and leaves the indicator set unchanged.
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    // The nested object is decoded through zzs.CREATOR and cast to
                                    // zzs. Id 4 is recorded only after that decode returns.
                                    details = (zzs) ParcelReader.createParcelable(parcel, header, zzs.CREATOR);
                                    // Adding an id that is already in the HashSet keeps a single
                                    // entry. A repeated id 4 therefore changes details but not the
                                    // set.
                                    indicators.add(4);
                                }
                            } else {
                                code = ParcelReader.readInt(parcel, header);
                                indicators.add(3);
                            }
                        } else {
                            // The list elements are built by zzu.CREATOR. Later in this file, case
                            // 5 shows a decoder whose field layout matches a zzu.
                            values = ParcelReader.createTypedList(parcel, header, zzu.CREATOR);
                            indicators.add(2);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                        indicators.add(1);
                    }
                }
                // Instead of calling ensureAtEnd, this branch compares the position with end
                // itself and returns only on an exact match. For example, with end at 120, a field
                // read that leaves the position at 124 ends the loop at 124 and leads to the throw
                // below.
                if (parcel.dataPosition() == end) {
                    return new zzo(indicators, version, values, code, details);
                }
                // The exception carries the parcel and a message made by dk0.n from the end value
                // and the "Overread allowed size end=" text, so the reported end is the bound the
                // loop used.
                throw new SafeParcelReader$ParseException(dk0.n(end, "Overread allowed size end="), parcel);
            }
            case 4: {
                int end = ParcelReader.readHeaderEnd(parcel);
                ArrayList field3Values = null;
                ArrayList field4Values = null;
                ArrayList field5Values = null;
                ArrayList field6Values = null;
                ArrayList field2Values = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 1 and 2 are tested directly, ids 3 to 6 go through the inner switch, and
                    // every other id is skipped. No indicator set is kept here, so an absent list
                    // reaches zzs as null.
                    if (fieldId == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        switch (fieldId) {
                            case 3:
                                // Each of ids 2 to 6 is decoded as a list of strings. A repeated
                                // id replaces its list, and the other lists are left untouched.
                                field3Values = ParcelReader.createStringList(parcel, header);
                                break;
                            case 4:
                                field4Values = ParcelReader.createStringList(parcel, header);
                                break;
                            case 5:
                                field5Values = ParcelReader.createStringList(parcel, header);
                                break;
                            case 6:
                                field6Values = ParcelReader.createStringList(parcel, header);
                                break;
                            default:
                                ParcelReader.skipField(parcel, header);
                                break;
                        }
                    } else {
                        field2Values = ParcelReader.createStringList(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 through 6, even though the variables are
                // declared in a different order. A reordered constructor must keep that mapping.
                return new zzs(version, field2Values, field3Values, field4Values, field5Values, field6Values);
            }
            case 5: {
                int end = ParcelReader.readHeaderEnd(parcel);
                // As in case 3, the set records which of ids 1 to 5 were present, so zzu can tell
                // an absent string from a null one.
                HashSet indicators = new HashSet();
                zzw payload = null;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Five nested checks handle ids 1 to 5. The innermost else sends every other
                    // id to skipField without touching the set.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        thirdText = ParcelReader.createString(parcel, header);
                                        indicators.add(5);
                                    }
                                } else {
                                    secondText = ParcelReader.createString(parcel, header);
                                    indicators.add(4);
                                }
                            } else {
                                firstText = ParcelReader.createString(parcel, header);
                                indicators.add(3);
                            }
                        } else {
                            // The nested payload is decoded through zzw.CREATOR. Case 6 below
                            // shows a decoder whose output is a zzw.
                            payload = (zzw) ParcelReader.createParcelable(parcel, header, zzw.CREATOR);
                            indicators.add(2);
                        }
                    } else {
                        version = ParcelReader.readInt(parcel, header);
                        indicators.add(1);
                    }
                }
                // This is the same exact-end comparison as in case 3: a position past end after
                // the loop means a field overran the bounds, and the branch throws instead of
                // returning.
                if (parcel.dataPosition() == end) {
                    // The arguments are the indicator set, then version from id 1, the payload
                    // from id 2, and the three strings in id order 3, 4 and 5.
                    return new zzu(indicators, version, payload, firstText, secondText, thirdText);
                }
                throw new SafeParcelReader$ParseException(dk0.n(end, "Overread allowed size end="), parcel);
            }
            case 6: {
                int end = ParcelReader.readHeaderEnd(parcel);
                HashSet indicators = new HashSet();
                String text = null;
                byte[] data = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 6 each have a case that stores the value and records the id. The
                    // default case skips the field and records nothing.
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(parcel, header);
                            indicators.add(1);
                            break;
                        case 2:
                            text = ParcelReader.createString(parcel, header);
                            indicators.add(2);
                            break;
                        case 3:
                            code = ParcelReader.readInt(parcel, header);
                            indicators.add(3);
                            break;
                        case 4:
                            // Id 4 holds raw bytes. The array is passed on to zzw as returned,
                            // with no copy made here.
                            data = ParcelReader.createByteArray(parcel, header);
                            indicators.add(4);
                            break;
                        case 5:
                            // The PendingIntent is rebuilt with the platform's own
                            // PendingIntent.CREATOR.
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            indicators.add(5);
                            break;
                        case 6:
                            // DeviceMetaData is decoded through its CREATOR, so the nested layout
                            // is whatever that creator reads.
                            deviceMetaData = (DeviceMetaData) ParcelReader.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                            indicators.add(6);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                // This is the exact-end check again. Together with case 3 and case 5, these three
                // branches throw directly rather than calling ensureAtEnd.
                if (parcel.dataPosition() == end) {
                    return new zzw(indicators, version, text, code, data, pendingIntent, deviceMetaData);
                }
                throw new SafeParcelReader$ParseException(dk0.n(end, "Overread allowed size end="), parcel);
            }
            case 7: {
                int end = ParcelReader.readHeaderEnd(parcel);
                int version = 0;
                long longValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids 1 to 4 map to int, boolean, long and boolean in turn. The helper used
                    // for each id must match the type the writer stored, or later fields would be
                    // read from the wrong position.
                    if (fieldId == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        longValue = ParcelReader.readLong(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes version, then the id 2 flag, then the id 3 long, then the
                // id 4 flag. The long sits between the two flags, which is not the order in which
                // the locals are declared.
                return new DeviceMetaData(version, firstFlag, longValue, secondFlag);
            }
            case 8: {
                int end = ParcelReader.readHeaderEnd(parcel);
                int code = 0;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // No field 1 is read in this branch. Id 2 is the name string, id 3 is the int
                    // code, and anything else, including an id 1, is skipped.
                    if (fieldId == 2) {
                        name = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        code = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The name goes first and the code second. When either id is missing, the key is
                // built with null or 0 in its place.
                return new CustomPropertyKey(name, code);
            }
            case 9: {
                int end = ParcelReader.readHeaderEnd(parcel);
                int version = 0;
                Uri uri = null;
                int width = 0;
                int height = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        version = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // The image address is rebuilt with the platform's Uri.CREATOR; an absent
                        // id 2 leaves it null.
                        uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 3) {
                        width = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        height = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Width and height come from ids 3 and 4 and default to 0 when absent. There is no
                // way here to tell a written 0 from a missing field.
                return new WebImage(version, uri, width, height);
            }
            case 10: {
                int end = ParcelReader.readHeaderEnd(parcel);
                ArrayList scopes = null;
                String firstText = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                Account account = null;
                String secondText = null;
                String thirdText = null;
                boolean thirdFlag = false;
                Bundle extras = null;
                boolean fourthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 10 map one-to-one to the ten constructor arguments in id order. For
                    // example, a parcel carrying only ids 1 and 5 yields a scope list and an
                    // account, with both strings null, all flags false and extras null.
                    switch ((char) header) {
                        case 1:
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 9:
                            // Id 9 is read as a Bundle through createBundle. That differs from the
                            // Parcelable fields, which are decoded through an explicit CREATOR.
                            extras = ParcelReader.createBundle(parcel, header);
                            break;
                        case 10:
                            fourthFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The argument order mirrors ids 1 through 10, so a new field id must be added
                // both to the switch and to this call in the matching position.
                return new AuthorizationRequest(scopes, firstText, firstFlag, secondFlag, account, secondText, thirdText, thirdFlag, extras, fourthFlag);
            }
            case 11: {
                int end = ParcelReader.readHeaderEnd(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                ArrayList textList = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 6 hold three strings, a string list, a sign-in account and a
                    // PendingIntent. Any other id is skipped.
                    switch ((char) header) {
                        case 1:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            textList = ParcelReader.createStringList(parcel, header);
                            break;
                        case 5:
                            // The account is decoded through GoogleSignInAccount.CREATOR and cast;
                            // an absent id 5 leaves it null.
                            googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor arguments follow id order 1 through 6.
                return new AuthorizationResult(firstText, secondText, thirdText, textList, googleSignInAccount, pendingIntent);
            }
            case 12: {
                int end = ParcelReader.readHeaderEnd(parcel);
                BeginSignInRequest$PasskeysRequestOptions passkeysRequestOptions = null;
                boolean firstFlag = false;
                int code = 0;
                boolean secondFlag = false;
                BeginSignInRequest$PasswordRequestOptions passwordRequestOptions = null;
                BeginSignInRequest$GoogleIdTokenRequestOptions googleIdTokenRequestOptions = null;
                String text = null;
                BeginSignInRequest$PasskeyJsonRequestOptions passkeyJsonRequestOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 1 is the password options, although that variable is declared fifth. The
                    // switch, not the declaration order, decides which local each id fills.
                    switch ((char) header) {
                        case 1:
                            passwordRequestOptions = (BeginSignInRequest$PasswordRequestOptions) ParcelReader.createParcelable(parcel, header, BeginSignInRequest$PasswordRequestOptions.CREATOR);
                            break;
                        case 2:
                            googleIdTokenRequestOptions = (BeginSignInRequest$GoogleIdTokenRequestOptions) ParcelReader.createParcelable(parcel, header, BeginSignInRequest$GoogleIdTokenRequestOptions.CREATOR);
                            break;
                        case 3:
                            text = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            // Ids 6 and 7 are two different options types, each decoded through
                            // its own CREATOR and cast to the matching class.
                            passkeysRequestOptions = (BeginSignInRequest$PasskeysRequestOptions) ParcelReader.createParcelable(parcel, header, BeginSignInRequest$PasskeysRequestOptions.CREATOR);
                            break;
                        case 7:
                            passkeyJsonRequestOptions = (BeginSignInRequest$PasskeyJsonRequestOptions) ParcelReader.createParcelable(parcel, header, BeginSignInRequest$PasskeyJsonRequestOptions.CREATOR);
                            break;
                        case 8:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 through 8. Every nested options object that is
                // absent reaches BeginSignInRequest as null.
                return new BeginSignInRequest(passwordRequestOptions, googleIdTokenRequestOptions, text, firstFlag, code, passkeysRequestOptions, passkeyJsonRequestOptions, secondFlag);
            }
            case 13: {
                int end = ParcelReader.readHeaderEnd(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is read; every other field in this object is skipped.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // An absent id 1 yields a result holding a null PendingIntent rather than a
                // failure here.
                return new BeginSignInResult(pendingIntent);
            }
            case 14: {
                int end = ParcelReader.readHeaderEnd(parcel);
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This object has a single int field under id 1.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        code = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The code is 0 both when id 1 holds 0 and when it is absent, because this branch
                // keeps no indicator set.
                return new GetPhoneNumberHintIntentRequest(code);
            }
            case 15: {
                int end = ParcelReader.readHeaderEnd(parcel);
                int code = 0;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 4 are strings, id 5 is a boolean and id 6 is an int. Any other id
                    // is skipped.
                    switch ((char) header) {
                        case 1:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fourthText = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            flag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The int from id 6 is passed last, after the flag, which matches the id order.
                return new GetSignInIntentRequest(firstText, secondText, thirdText, fourthText, flag, code);
            }
            case 16: {
                int end = ParcelReader.readHeaderEnd(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                ArrayList textList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The seven ids alternate between booleans, strings and one string list. The
                    // helper for each case must match what the writer stored under that id.
                    switch ((char) header) {
                        case 1:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 2:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            textList = ParcelReader.createStringList(parcel, header);
                            break;
                        case 7:
                            thirdFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 through 7: flag, text, text, flag, text, list,
                // flag.
                return new BeginSignInRequest$GoogleIdTokenRequestOptions(firstFlag, firstText, secondText, secondFlag, thirdText, textList, thirdFlag);
            }
            case 17: {
                int end = ParcelReader.readHeaderEnd(parcel);
                boolean flag = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is a boolean and id 2 a string; nothing else is read.
                    if (fieldId == 1) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // An absent id 2 passes a null string, and an absent id 1 passes false.
                return new BeginSignInRequest$PasskeyJsonRequestOptions(flag, text);
            }
            case 18: {
                int end = ParcelReader.readHeaderEnd(parcel);
                byte[] data = null;
                String text = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is a boolean, id 2 a byte array and id 3 a string.
                    if (fieldId == 1) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        data = ParcelReader.createByteArray(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the id 3 text first, then the id 1 flag, then the id 2
                // bytes. This is not id order, so any change to the reads must keep this mapping.
                return new BeginSignInRequest$PasskeysRequestOptions(text, flag, data);
            }
            case 19: {
                int end = ParcelReader.readHeaderEnd(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A single boolean under id 1 is the only field decoded.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The flag is false when id 1 is absent.
                return new BeginSignInRequest$PasswordRequestOptions(flag);
            }
            case 20: {
                int end = ParcelReader.readHeaderEnd(parcel);
                String firstText = null;
                String secondText = null;
                ArrayList textList = null;
                String thirdText = null;
                PendingIntent pendingIntent = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Id 1 is the PendingIntent, ids 2, 3 and 5 are strings, id 4 is a string list
                    // and id 6 is an int.
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            textList = ParcelReader.createStringList(parcel, header);
                            break;
                        case 5:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            code = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 through 6, with the PendingIntent first.
                return new SaveAccountLinkingTokenRequest(pendingIntent, firstText, secondText, textList, thirdText, code);
            }
            case 21: {
                int end = ParcelReader.readHeaderEnd(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This has the same one-field shape as case 13: only id 1 is decoded.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The result holds a null PendingIntent when id 1 is missing.
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 22: {
                int end = ParcelReader.readHeaderEnd(parcel);
                SignInPassword signInPassword = null;
                String text = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is a nested SignInPassword, id 2 a string and id 3 an int code.
                    if (fieldId == 1) {
                        // The nested password is decoded through SignInPassword.CREATOR. Case 25
                        // below shows a two-string decoder that builds a SignInPassword.
                        signInPassword = (SignInPassword) ParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR);
                    } else if (fieldId == 2) {
                        text = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        code = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 through 3.
                return new SavePasswordRequest(signInPassword, text, code);
            }
            case 23: {
                int end = ParcelReader.readHeaderEnd(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1, a PendingIntent, is read.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // A missing id 1 yields a null PendingIntent.
                return new SavePasswordResult(pendingIntent);
            }
            case 24: {
                int end = ParcelReader.readHeaderEnd(parcel);
                PublicKeyCredential publicKeyCredential = null;
                String eighthText = null;
                String firstText = null;
                String seventhText = null;
                Uri uri = null;
                String fourthText = null;
                String thirdText = null;
                String secondText = null;
                String sixthText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 4 and 6 to 8 are strings, id 5 is a Uri and id 9 is a public key
                    // credential.
                    switch ((char) header) {
                        case 1:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            thirdText = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            fourthText = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            sixthText = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            seventhText = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            eighthText = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            // The credential is decoded through PublicKeyCredential.CREATOR and
                            // cast.
                            publicKeyCredential = (PublicKeyCredential) ParcelReader.createParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow id order 1 through 9, with the Uri in fifth place. The
                // ordinal variable names follow the field ids rather than counting strings only.
                return new SignInCredential(firstText, secondText, thirdText, fourthText, uri, sixthText, seventhText, eighthText, publicKeyCredential);
            }
            case 25: {
                int end = ParcelReader.readHeaderEnd(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Two string fields are read here, under ids 1 and 2.
                    if (fieldId == 1) {
                        firstText = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        secondText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Either string is null when its id is missing.
                return new SignInPassword(firstText, secondText);
            }
            case 26: {
                int end = ParcelReader.readHeaderEnd(parcel);
                ArrayList properties = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 carries data in this object; any id 1 is skipped.
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Elements are built with zzc.CREATOR. Case 27 below shows a decoder whose
                        // output is a zzc.
                        properties = ParcelReader.createTypedList(parcel, header, zzc.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // An absent id 2 passes a null list.
                return new AppVisibleCustomProperties(properties);
            }
            case 27: {
                int end = ParcelReader.readHeaderEnd(parcel);
                String text = null;
                CustomPropertyKey customPropertyKey = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // Id 2 is a nested key decoded through CustomPropertyKey.CREATOR, and id 3
                        // is a string. No id 1 is read.
                        customPropertyKey = (CustomPropertyKey) ParcelReader.createParcelable(parcel, header, CustomPropertyKey.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The key is passed first and the string second, matching id order.
                return new zzc(customPropertyKey, text);
            }
            case 28: {
                int end = ParcelReader.readHeaderEnd(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Id 2 is read as a Bundle; every other id is skipped.
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The MetadataBundle receives null when id 2 is absent.
                return new MetadataBundle(bundle);
            }
            default: {
                // This branch is reached for type 29 and for any value outside 0 to 28, so an
                // unexpected type number is decoded with this layout.
                int end = ParcelReader.readHeaderEnd(parcel);
                ArrayList parentIds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        // Elements are built with zzq.CREATOR, and only id 2 is read.
                        parentIds = ParcelReader.createTypedList(parcel, header, zzq.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // An absent id 2 passes a null list to ParentDriveIdSet.
                return new ParentDriveIdSet(parentIds);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new zzv[size];
            case 1:
                return new zzx[size];
            case 2:
                // Type 2 allocates ResultReceiver[], matching the binder-based branch above that
                // reads no header.
                return new ResultReceiver[size];
            case 3:
                return new zzo[size];
            case 4:
                return new zzs[size];
            case 5:
                return new zzu[size];
            case 6:
                return new zzw[size];
            case 7:
                return new DeviceMetaData[size];
            case 8:
                return new CustomPropertyKey[size];
            case 9:
                return new WebImage[size];
            case 10:
                return new AuthorizationRequest[size];
            case 11:
                return new AuthorizationResult[size];
            case 12:
                return new BeginSignInRequest[size];
            case 13:
                return new BeginSignInResult[size];
            case 14:
                return new GetPhoneNumberHintIntentRequest[size];
            case 15:
                return new GetSignInIntentRequest[size];
            case 16:
                return new BeginSignInRequest$GoogleIdTokenRequestOptions[size];
            case 17:
                return new BeginSignInRequest$PasskeyJsonRequestOptions[size];
            case 18:
                return new BeginSignInRequest$PasskeysRequestOptions[size];
            case 19:
                return new BeginSignInRequest$PasswordRequestOptions[size];
            case 20:
                return new SaveAccountLinkingTokenRequest[size];
            case 21:
                return new SaveAccountLinkingTokenResult[size];
            case 22:
                return new SavePasswordRequest[size];
            case 23:
                return new SavePasswordResult[size];
            case 24:
                return new SignInCredential[size];
            case 25:
                return new SignInPassword[size];
            case 26:
                return new AppVisibleCustomProperties[size];
            case 27:
                return new zzc[size];
            case 28:
                return new MetadataBundle[size];
            // The default mirrors createFromParcel's default, so any unmatched type number
            // consistently yields ParentDriveIdSet arrays.
            default:
                return new ParentDriveIdSet[size];
        }
    }
}
