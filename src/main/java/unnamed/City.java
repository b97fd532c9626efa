/*
 * A region with an id and a name, read from JSON with missing keys giving 0 and "", that can be
 * passed both as a Parcelable and as a Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A region (province, city or district); the picker hands the chosen ones on as a list. */
public final class City implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;

    public City(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
    }

    private City(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then name; the private Parcel constructor reads them back in the same order, so
     * the two must change together.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
