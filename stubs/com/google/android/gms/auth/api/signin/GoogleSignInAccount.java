// Stand-in for Play services' GoogleSignInAccount: a plain value, no sign-in. It is parcelled as
// SafeParcel fields 2-12 and read back by the app's TypedParcelCreator(1).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TypedParcelCreator;
import app.parcel.SafeParcelWriter;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * Unlike the Play services class, the values are public fields with no getters, and equals is not
 * overridden, so accounts compare by identity.
 */
public final class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(1);
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expiration;
    public final String obfuscatedId;
    public final List<Scope> scopes;
    public final String givenName;
    public final String familyName;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl,
            String serverAuthCode, long expiration, String obfuscatedId, List<Scope> scopes, String givenName,
            String familyName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expiration = expiration;
        this.obfuscatedId = obfuscatedId;
        this.scopes = scopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field 1, the version code that the Play services class writes, is left out here.
        int start = SafeParcelWriter.beginObject(dest);
        SafeParcelWriter.writeString(dest, 2, id);
        SafeParcelWriter.writeString(dest, 3, idToken);
        SafeParcelWriter.writeString(dest, 4, email);
        SafeParcelWriter.writeString(dest, 5, displayName);
        SafeParcelWriter.writeParcelable(dest, 6, photoUrl, flags);
        SafeParcelWriter.writeString(dest, 7, serverAuthCode);
        SafeParcelWriter.writeLong(dest, 8, expiration);
        SafeParcelWriter.writeString(dest, 9, obfuscatedId);
        SafeParcelWriter.writeTypedList(dest, 10, scopes);
        SafeParcelWriter.writeString(dest, 11, givenName);
        SafeParcelWriter.writeString(dest, 12, familyName);
        SafeParcelWriter.end(dest, start);
    }
}
