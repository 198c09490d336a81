/*
 * Converts a list of RealmString wrappers to and from a plain JSON string array, unwrapping with
 * getString on write and wrapping each element in a new RealmString on read.
 */
package net.garvedex.beautychance.data.network.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.RealmList;

import net.garvedex.beautychance.data.db.common.realm.RealmString;

/**
 * Reads and writes a RealmList of RealmString as a JSON array of strings, e.g. ["a","b"]. JSON
 * null stays null.
 */
public class RealmStringListTypeAdapter extends TypeAdapter<RealmList<RealmString>> {

    /**
     * nullSafe handles null before write or read run, so neither of them checks for it.
     */
    public static final TypeAdapter<RealmList<RealmString>> INSTANCE = new RealmStringListTypeAdapter().nullSafe();

    private RealmStringListTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, RealmList<RealmString> value) throws IOException {
        out.beginArray();
        for (RealmString realmString : value) {
            out.value(realmString.getString());
        }
        out.endArray();
    }

    @Override
    public RealmList<RealmString> read(JsonReader in) throws IOException {
        RealmList<RealmString> list = new RealmList<>();
        in.beginArray();
        while (in.hasNext()) {
            // nextString also accepts a JSON number and returns its text, but a null element
            // throws.
            list.add(new RealmString(in.nextString()));
        }
        in.endArray();
        return list;
    }
}
